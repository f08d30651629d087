/*
 * Checks game rules through a host. A player who quits leaves the game, and a drawer who quits
 * ends the round. Dedicated-server mode puts players in games, locks the server while a game runs
 * and kicks everyone at the end. Players in a game can't break blocks, take damage, get hungry or
 * click items, while players outside a game still can. Guessers in a running game are told whether
 * they are near the board.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Quitting, dedicated server mode, protection, and near the board.
 */
public class GameRulesTest {

	@Test
	public void quittingLeavesEndsTheRoundOrTheGame() throws Exception {
		Host host = Play.host();
		// Two extra spawns for game 1 give room for four players.
		host.run("admin tp 6 64 -3", "admin /gmt setspawn 1", "admin tp 8 64 -3", "admin /gmt setspawn 1");
		assertTrue(Play.start(host, "qua", "qub", "quc", "qud").contains("Round 1: quc is drawing!"));
		// When a guesser quits, the leave is announced and the round goes on, so no "Ended" line
		// appears.
		String out = host.run("quit qud", "wait 2");
		assertTrue(out.contains("[qua] [GuessMyThing] qud left the game!") && !out.contains("Ended"), out);
		// When the drawer quits, round 1 ends and round 2 starts with a remaining player drawing.
		out = host.run("quit quc", "wait 6");
		assertTrue(out.contains("[qua] [GuessMyThing] quc left the game!") && out.contains("[qua] Round 1 Ended: The word was"), out);
		assertTrue(out.contains("[qub] Round 2: qub is drawing!"), out);
		// With only qub left, the last line sends qub to the main lobby at 0 64 -10, and qub is
		// then in no game.
		out = host.run("quit qua");
		assertTrue(out.endsWith("[qub] (teleported to world 0.00 64.00 -10.00)\n"), out);
		assertTrue(host.run("qub /gmt leave").contains("You aren't in a game!"));
		host.stop();
	}

	@Test
	public void dedicatedServerPutsPlayersInGamesAndKicksThemAtTheEnd() throws Exception {
		Host host = Play.host("dedicated-server-mode: true");
		// With the mode on, ddx lands in game 1 without a command and leaves with the slot 8 item.
		// The output must show ddx joining only once, so leaving does not put ddx back in.
		String out = host.run("quit admin", "ping", "join ddx", "wait 1", "ddx hold 8", "ddx use", "wait 6");
		assertTrue(out.contains("* motd: Waiting"), out);
		assertEquals(1, Lines.count(out, "[ddx] [GuessMyThing] Joined game 1!"), out);
		out = host.run("join dda", "wait 1", "join ddb", "wait 1", "join ddc", "wait 1");
		assertTrue(out.contains("[dda] [GuessMyThing] Joined game 1!") && out.contains("[ddb] [GuessMyThing] Joined game 1!"), out);
		// Once the game runs, the whitelist is on and the motd reads In Game, so a newcomer is
		// refused.
		out = host.run("wait 5", "ping", "join dde");
		assertTrue(out.contains("* whitelist on") && out.contains("* motd: In Game"), out);
		assertTrue(out.contains("* dde can't join: You are not white-listed on this server!"), out);
		// At the end of the game, the players are kicked with "Game Over!" and turning the
		// whitelist off is the last output line.
		out = host.run("wait 100");
		assertTrue(out.contains("[ddc] You must draw: ") && !out.contains("[error]"), out);
		assertTrue(out.contains("[dda] (kicked: Game Over!)") && out.contains("[ddb] (kicked: Game Over!)"), out);
		assertTrue(out.endsWith("* whitelist off\n"), out);
		host.stop();
	}

	@Test
	public void playersInAGameAndKitMobsAreProtected() throws Exception {
		Host host = Play.host();
		// An Extra Time kit mob is spawned at 2 64 -6, and the admin then moves away.
		host.run("admin tp 2 64 -6", "admin /gmt spawnkit time", "admin tp 0 64 -10");
		// pra, who is in game 1, and admin, who is not, try the same actions; only pra's actions
		// are cancelled.
		String out = host.run("setblock 1 64 0 WOOL", "join pra", "pra /gmt join 1", "pra break 1 64 0", "pra damage 5",
				"pra hunger", "pra click 8", "pra attack", "admin break 1 64 0", "admin damage 5", "admin hunger", "wait 2",
				"entities");
		assertTrue(out.contains("[pra] (can't break WOOL)\n[pra] (health 20.0)\n[pra] (food 20)\n[pra] (click cancelled)\n"), out);
		assertTrue(out.contains("\"Extra Time Kit\" at world 2.00 64.00 -6.00 NoAI Silent metadata [kit] takes no damage"), out);
		// The admin's health drops from 20 to 15 after "damage 5" and food drops to 19, which
		// shows the listeners only act on players in a game.
		assertTrue(out.contains("[admin] (broke WOOL)\n[admin] (health 15.0)\n[admin] (food 19)\n"), out);
		// The kit mob must not be burning after the two-second wait.
		assertFalse(out.contains("burning"), out);
		host.stop();
	}

	@Test
	public void playersAreToldWhenTheyAreNearTheBoard() throws Exception {
		Host host = Play.host();
		// No near message appears in the lobby, because the move listener only acts while the game
		// state is INGAME.
		String lobby = host.run("join nba", "join nbb", "nba /gmt join 1", "nbb /gmt join 1", "nbb tp 2 64 -1 0 0", "nbb look 0 0");
		assertFalse(lobby.toLowerCase().contains("near"), lobby);
		assertTrue(host.run("wait 5").contains("Round 1: nba is drawing!"));
		// At 2.5 64 -1 the player stands in block 2 64 -1; the block one south, 2 64 0, is on the
		// board, so the message is Near. Turning without changing block also counts as a move.
		assertEquals("[nbb] Near\n", host.run("nbb tp 2.5 64 -1 0 0"));
		assertEquals("[nbb] Near\n", host.run("nbb look 45 0"));
		// At 20 64 20, neither 21 64 20 nor 20 64 21 is a board block, so the message is Not
		// near!.
		assertEquals("[nbb] Not near!\n", host.run("nbb tp 20 64 20"));
		// At -1 70 0.5 the player stands in block -1 70 0; the block one east, 0 70 0, is on the
		// board, so the message is Near.
		assertEquals("[nbb] Near\n", host.run("nbb tp -1 70 0.5 0 0"));
		host.stop();
	}
}
