/*
 * Checks ways into and out of games other than commands: join signs and the Auto Join sign, the
 * Game Compass and its menu, and the Return to hub item in slot 8. Each test sets things up as the
 * admin, then acts as players and reads sign text, inventories, saved files and chat from the
 * host's output.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Join signs, the game compass and the "Return to hub" item.
 */
public class JoinItemsTest {

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a sign ID given twice made the start loop forever
	public void joinSignsAreWrittenSavedRefreshedAndJoin() throws Exception {
		Host host = Play.host();
		// Both signs must be placed before setsign. Moving the admin to 1 64 -10 makes the second
		// sign the target for setsign autojoin.
		String out = host.run("setblock 0 65 -8 WALL_SIGN", "setblock 1 65 -8 WALL_SIGN", "admin /gmt setsign 1",
				"admin tp 1 64 -10", "admin /gmt setsign autojoin", "sign 0 65 -8", "sign 1 65 -8");
		// A game sign shows the plugin tag, the game, its state and players over places; the Auto
		// Join sign shows only its tag and "Auto Join".
		assertTrue(out.contains("| [GuessMyThing]\n| Game 1\n| Waiting\n| 0/2\n| [GuessMyThing]\n| Auto Join\n"), out);
		// signs.yml stores each sign's coordinates as decimals, with the game ID below them.
		assertTrue(host.file("signs.yml").contains("      z: -8.0\n    game: 1"));
		host.restart();
		// After the restart, sga uses the game sign and sgb uses the Auto Join sign; both join
		// game 1, and the game sign then reads 2/2.
		out = host.run("join sga", "sga tp 0 64 -10", "sga hold 1", "sga use", "join sgb", "sgb tp 1 64 -10", "sgb hold 1",
				"sgb use", "wait 1", "sign 0 65 -8");
		assertTrue(out.contains("[sga] [GuessMyThing] Joined game 1!") && out.contains("[sgb] [GuessMyThing] Joined game 1!"), out);
		assertTrue(out.endsWith("| Game 1\n| Waiting\n| 2/2\n"), out);
		// Signs 1 and 3 are no longer signs at the next start; sign 2 is still loaded and refreshed, and a new sign gets
		// ID 4
		host.run("join admin op", "setblock 2 65 -8 WALL_SIGN", "admin tp 2 64 -10", "admin /gmt setsign 1", "setblock 4 65 -8 WALL_SIGN",
				"admin tp 4 64 -10", "admin /gmt setsign 1", "setblock 0 65 -8 AIR", "setblock 4 65 -8 AIR");
		host.restart();
		// Using a wall sign that was never set with setsign must not cause an error.
		out = host.run("wait 1", "sign 2 65 -8", "join admin op", "setblock 6 65 -8 WALL_SIGN", "admin tp 6 64 -10",
				"admin /gmt setsign 1", "setblock 8 65 -8 WALL_SIGN", "admin tp 8 64 -10", "admin use");
		assertTrue(out.contains("| Game 1\n| Waiting\n| 0/2\n"), out);
		assertTrue(host.file("signs.yml").contains("x: 4.0") && host.file("signs.yml").contains("x: 6.0"));
		assertFalse(out.contains("[error]"), out);
		host.stop();
	}

	@Test
	public void signsAndTheCompassReadTwoDigitGameIds() throws Exception {
		Host host = Play.host();
		// Games 2 to 12 are created, each with a spawn and a game lobby, so that game 12 has a
		// two-digit ID.
		for (int i = 2; i <= 12; i++) {
			host.run("admin /gmt create", "admin /gmt setspawn " + i, "admin /gmt setgamelobby " + i);
		}
		// A second spawn lets two players into game 12. tda joins through the sign, and tdb clicks
		// menu slot 11, which holds game 12 just as slot 0 holds game 1.
		String out = host.run("admin /gmt setspawn 12", "setblock 0 65 -8 WALL_SIGN", "admin /gmt setsign 12", "join tda",
				"tda tp 0 64 -10", "tda hold 1", "tda use", "join tdb", "wait 1", "tdb use", "tdb click 11");
		assertTrue(out.contains("[tda] [GuessMyThing] Joined game 12!") && out.contains("[tdb] [GuessMyThing] Joined game 12!"), out);
		host.stop();
	}

	@Test
	public void gameCompassShowsTheGamesAndJoins() throws Exception {
		Host host = Play.host();
		// Game 2 gets one spawn and takes cpx, so it is full at 1/1.
		host.run("admin tp 20 64 0", "admin //pos1", "admin tp 29 73 0", "admin //pos2", "admin /gmt create", "admin /gmt setspawn 2",
				"admin /gmt setgamelobby 2", "join cpx", "cpx /gmt join 2");
		// A new player gets the compass in slot 0; using it opens the menu, and slot 53, Auto
		// Join, picks the open game 1.
		String out = host.run("join cpa", "cpa inv", "wait 0.05", "cpa use", "cpa click 53");
		assertTrue(out.contains("[cpa] (0: COMPASS x1 \"Game Compass\" [Join a game])\n"), out);
		assertTrue(out.contains("[cpa] (opened Game Compass)") && out.contains("[cpa] [GuessMyThing] Joined game 1!"), out);
		out = host.run("join cpb", "cpb use", "cpb click 0", "join cpc", "wait 1", "cpc use", "cpc inv", "cpc click 0");
		assertTrue(out.contains("[cpb] [GuessMyThing] Joined game 1!"), out);
		// Stack sizes in the menu follow player counts: game 1 shows two and game 2 shows one.
		// Clicking game 1, which is now full, is refused, and the click is cancelled.
		assertTrue(out.contains("[cpc] (0: EMERALD_BLOCK x2 \"Game 1\" [Waiting])\n[cpc] (1: EMERALD_BLOCK x1 \"Game 2\" [Waiting])\n[cpc] (53: EMERALD_BLOCK x1 \"Auto Join\""), out);
		assertTrue(out.contains("[cpc] [GuessMyThing] That game is currently full!") && !out.contains("[cpc] [GuessMyThing] Joined"), out);
		assertTrue(out.endsWith("[cpc] (click cancelled)\n"), out);
		host.stop();
	}

	@Test
	public void returnToHubItemLeavesBeforeTheStart() throws Exception {
		Host host = Play.host();
		// lva leaves with the slot 8 item and goes to the main lobby. With only lvb left, no game
		// starts within five seconds.
		String out = host.run("join lva", "join lvb", "lva /gmt join 1", "lvb /gmt join 1", "lva hold 8", "lva use");
		assertTrue(out.contains("[lva] (teleported to world 0.00 64.00 -10.00)"), out);
		assertTrue(out.contains("[lvb] [GuessMyThing] lva left the game!"), out);
		assertFalse(host.run("wait 5").contains("started"));
		host.stop();
	}

	@Test
	public void signsAndTheCompassRefuseWhatCannotBeJoined() throws Exception {
		Host host = Play.host();
		host.run("admin tp 6 64 -3", "admin /gmt setspawn 1", "admin tp 0 64 -10", "setblock 0 65 -8 WALL_SIGN",
				"admin /gmt setsign 1");
		// An unknown ID, a word and a missing ID are each refused. While the admin looks straight
		// down, both setsign 1 and setsign autojoin ask for a sign.
		String out = host.run("admin /gmt setsign 5", "admin /gmt setsign x", "admin /gmt setsign", "admin look 0 90",
				"admin /gmt setsign 1", "admin /gmt setsign autojoin");
		for (String s : new String[] { "A game with the ID 5 doesn't exist!", "x isn't a number!", "Please specify a game!" }) {
			assertTrue(out.contains(s), s);
		}
		assertTrue(out.endsWith("[admin] [GuessMyThing] Please look at a sign!\n[admin] [GuessMyThing] Please look at a sign!\n"), out);
		// Once game 1 is running, the compass shows it as a REDSTONE_BLOCK. Joining it by the
		// menu, by Auto Join or by the sign is refused, and Auto Join finds no joinable game.
		Play.start(host, "rfa", "rfb");
		out = host.run("join rfc", "rfc use", "rfc inv", "rfc click 0", "rfc use", "rfc click 53", "rfc tp 0 64 -10",
				"rfc hold 1", "rfc use");
		assertTrue(out.contains("[rfc] (0: REDSTONE_BLOCK x1 \"Game 1\" [In Game])"), out);
		assertTrue(out.matches("(?s).*currently started!\n.*no joinable games!\n.*\\[rfc\\] \\[GuessMyThing\\] That game is currently started!\n"), out);
		// Auto Join passes over the started game for an open one with fewer players
		out = host.run("admin /gmt create", "admin /gmt setspawn 2", "admin /gmt setgamelobby 2", "rfc hold 0", "rfc use", "rfc click 53");
		assertTrue(out.contains("[rfc] [GuessMyThing] Joined game 2!"), out);
		host.stop();
	}
}
