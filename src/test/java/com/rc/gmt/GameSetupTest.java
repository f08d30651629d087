/*
 * Checks the setup commands through a host. A game is created from a WorldEdit selection, and its
 * board, spawns, drawer spawn and lobby are saved in games.yml, with the main lobby in config.yml.
 * The game is loaded again after a restart, bad game IDs are refused, a game with a player in it
 * is removed, and games are listed with their state and player counts.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Create, set up, remove and list games.
 */
public class GameSetupTest {

	@Test
	public void createSavesTheBoardAndTheGameIsLoadedAfterARestart() throws Exception {
		Host host = new Host();
		// Create refuses without a selection; //pos1 and //pos2 then mark the admin's current
		// positions.
		assertTrue(host.run("join admin op", "admin /gmt create").contains("Please select a board using WorldEdit!"));
		String out = host.run("admin tp 9 73 0", "admin //pos1", "admin tp 0 64 0", "admin //pos2", "admin /gmt create");
		assertTrue(out.contains("[admin] [GuessMyThing] Successfully created game 1!"));
		// The corners are stored as they were selected, corner1 at 9 73 0 and corner2 at 0 64 0,
		// not sorted into a minimum and a maximum.
		assertTrue(host.file("games.yml").contains("corner1:\n        x: 9\n        y: 73\n        z: 0\n      corner2:\n        x: 0\n        y: 64\n"));
		host.restart();
		out = host.run("join admin op", "admin /gmt listgames", "admin /gmt setspawn 1");
		// The reloaded game has no spawns and reads 0/0. The GAME setup, with two spawns, reads
		// 0/2, so the number after the slash follows the spawn count.
		assertTrue(out.contains("[admin] 1: Waiting 0/0"));
		assertTrue(out.contains("Successfully set spawn 1 for game 1!"));
		host.stop();
	}

	@Test
	public void setupCommandsSaveThePlacesAndRefuseBadIds() throws Exception {
		Host host = new Host();
		host.run(Host.GAME);
		String games = host.file("games.yml");
		assertTrue(games.contains("drawerspawn:\n      world: world\n      x: 5\n      y: 68\n      z: -6\n"));
		assertTrue(games.contains("lobby:\n      world: world\n      x: 2\n      y: 64\n      z: -4\n"));
		// Spawns are stored under their index within the game; '2' is the second spawn, at 4 64
		// -3.
		assertTrue(games.contains("'2':\n        x: 4\n        y: 64\n        z: -3\n"));
		assertTrue(host.file("config.yml").contains("lobby:\n  world: world\n  x: 0\n  y: 64\n  z: -10\n"));
		assertTrue(host.run("admin /gmt listgames").contains("1: Waiting 0/2"));
		// Each of the three commands refuses a missing ID, a word and an unknown ID. Nothing is
		// saved for ID 7.
		for (String cmd : new String[] { "setgamelobby", "setdrawerspawn", "setspawn" }) {
			String out = host.run("admin /gmt " + cmd, "admin /gmt " + cmd + " one", "admin /gmt " + cmd + " 7");
			assertTrue(out.contains("[GuessMyThing] Please specify a game"), cmd);
			assertTrue(out.contains("[GuessMyThing] one isn't a number!"), cmd);
			assertTrue(out.contains("[GuessMyThing] A game with the ID 7 do"), cmd);
		}
		assertFalse(host.file("games.yml").contains("'7'"));
		host.stop();
	}

	@Test
	public void removeStopsTheGameAndDeletesIt() throws Exception {
		Host host = new Host();
		host.run(Host.GAME);
		// amy is waiting in game 1, which also has a join sign, when the game is removed.
		host.run("join amy", "amy /gmt join 1", "setblock 0 65 -8 WALL_SIGN", "admin /gmt setsign 1");
		// Removal sends amy to the main lobby and out of the game. The list is empty afterwards,
		// and a second remove of ID 1 fails.
		String out = host.run("admin /gmt remove 1", "amy /gmt leave", "admin /gmt listgames", "admin /gmt remove 1");
		assertTrue(out.contains("[admin] [GuessMyThing] Successfully removed game 1!"));
		assertTrue(out.contains("[amy] (teleported to world 0.00 64.00 -10.00)"));
		assertTrue(out.contains("[amy] [GuessMyThing] You aren't in a game!"));
		assertTrue(out.contains("[admin] Games:\n[admin] [GuessMyThing] A game with the ID 1 doesn't exist!"));
		assertFalse(host.file("games.yml").contains("'1'"));
		// The restart shows that the removal was written to file, not only held in memory.
		host.restart();
		assertTrue(host.run("join admin op", "admin /gmt listgames").endsWith("[admin] Games:\n"));
		host.stop();
	}

	@Test
	public void listgamesShowsEachGamesStateAndPlayers() throws Exception {
		Host host = new Host();
		host.run(Host.GAME);
		// A second board at x 20 to 29 becomes game 2. It has no spawns, so it lists as 0/0.
		host.run("admin tp 20 64 0", "admin //pos1", "admin tp 29 73 0", "admin //pos2", "admin /gmt create");
		String out = host.run("join amy", "amy /gmt join 1", "amy /gmt listgames");
		assertTrue(out.contains("[amy] Games:\n[amy] 1: Waiting 1/2\n[amy] 2: Waiting 0/0\n"));
		host.stop();
	}
}
