package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Jobs 19 to 21: join signs, the game compass and the "Return to hub" item.
 */
public class JoinItemsTest {

	@Test
	public void joinSignsAreWrittenSavedRefreshedAndJoin() throws Exception {
		Host host = Play.host();
		String out = host.run("setblock 0 65 -8 WALL_SIGN", "setblock 1 65 -8 WALL_SIGN", "admin /gmt setsign 1",
				"admin tp 1 64 -10", "admin /gmt setsign autojoin", "sign 0 65 -8", "sign 1 65 -8");
		assertTrue(out.contains("| [GuessMyThing]\n| Game 1\n| Waiting\n| 0/2\n| [GuessMyThing]\n| Auto Join\n"), out);
		assertTrue(host.file("signs.yml").contains("      z: -8.0\n    game: 1"));
		host.restart();
		out = host.run("join sga", "sga tp 0 64 -10", "sga hold 1", "sga use", "join sgb", "sgb tp 1 64 -10", "sgb hold 1",
				"sgb use", "wait 1", "sign 0 65 -8");
		assertTrue(out.contains("[sga] [GuessMyThing] Joined game 1!") && out.contains("[sgb] [GuessMyThing] Joined game 1!"), out);
		assertTrue(out.endsWith("| Game 1\n| Waiting\n| 2/2\n"), out);
		host.stop();
	}

	@Test
	public void gameCompassShowsTheGamesAndJoins() throws Exception {
		Host host = Play.host();
		host.run("admin tp 20 64 0", "admin //pos1", "admin tp 29 73 0", "admin //pos2", "admin /gmt create", "admin /gmt setspawn 2",
				"admin /gmt setgamelobby 2", "join cpx", "cpx /gmt join 2");
		String out = host.run("join cpa", "cpa inv", "wait 0.05", "cpa use", "cpa click 53");
		assertTrue(out.contains("[cpa] (0: COMPASS x1 \"Game Compass\" [Join a game])\n"), out);
		assertTrue(out.contains("[cpa] (opened Game Compass)") && out.contains("[cpa] [GuessMyThing] Joined game 1!"), out);
		out = host.run("join cpb", "cpb use", "cpb click 0", "join cpc", "wait 1", "cpc use", "cpc inv", "cpc click 0");
		assertTrue(out.contains("[cpb] [GuessMyThing] Joined game 1!"), out);
		assertTrue(out.contains("[cpc] (0: EMERALD_BLOCK x2 \"Game 1\" [Waiting])\n[cpc] (1: EMERALD_BLOCK x1 \"Game 2\" [Waiting])\n[cpc] (53: EMERALD_BLOCK x1 \"Auto Join\""), out);
		assertTrue(out.contains("[cpc] [GuessMyThing] That game is currently full!") && !out.contains("[cpc] [GuessMyThing] Joined"), out);
		assertTrue(out.endsWith("[cpc] (click cancelled)\n"), out);
		host.stop();
	}

	@Test
	public void returnToHubItemLeavesBeforeTheStart() throws Exception {
		Host host = Play.host();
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
		String out = host.run("admin /gmt setsign 5", "admin /gmt setsign x", "admin /gmt setsign", "admin look 0 90",
				"admin /gmt setsign 1", "admin /gmt setsign autojoin");
		for (String s : new String[] { "A game with the ID 5 doesn't exist!", "x isn't a number!", "Please specify a game!" }) {
			assertTrue(out.contains(s), s);
		}
		assertTrue(out.endsWith("[admin] [GuessMyThing] Please look at a sign!\n[admin] [GuessMyThing] Please look at a sign!\n"), out);
		Play.start(host, "rfa", "rfb");
		out = host.run("join rfc", "rfc use", "rfc inv", "rfc click 0", "rfc use", "rfc click 53", "rfc tp 0 64 -10",
				"rfc hold 1", "rfc use");
		assertTrue(out.contains("[rfc] (0: REDSTONE_BLOCK x1 \"Game 1\" [In Game])"), out);
		assertTrue(out.matches("(?s).*currently started!\n.*no joinable games!\n.*\\[rfc\\] \\[GuessMyThing\\] That game is currently started!\n"), out);
		host.stop();
	}
}
