/*
 * Checks /gmt start and /gmt stop on game 1: the refusals, a start that takes over from a running
 * lobby countdown, and a stop that returns the players and empties the game.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * /gmt start and /gmt stop.
 */
public class StartStopTest {

	@Test
	public void startTakesTheGameIntoRoundOneAndStopEndsIt() throws Exception {
		Host host = new Host("lobby-time: 5", "pre-game-time: 3");
		host.run(Host.GAME);
		// amy alone cannot start the game; the stop and the starts with no ID, a non-number or an
		// unknown ID each send the admin a refusal.
		String out = host.run("join amy", "join bob", "amy /gmt join 1", "admin /gmt start 1", "admin /gmt stop 1",
				"admin /gmt start", "admin /gmt start one", "admin /gmt start 7");
		assertTrue(out.contains("[amy] Not enough players to start!"));
		assertTrue(out.contains("[admin] [GuessMyThing] Game 1 isn't currently started!"));
		assertTrue(out.contains("[admin] [GuessMyThing] Please specify a game to start!"));
		assertTrue(out.contains("[admin] [GuessMyThing] one isn't a number!"));
		assertTrue(out.contains("[admin] [GuessMyThing] A game with the name 7 doesn't exist!"));
		// the lobby countdown runs from bob's join; the start must take over from it for good
		out = host.run("bob /gmt join 1", "wait 1", "admin /gmt start 1", "admin /gmt start 1", "wait 12");
		assertTrue(out.contains("[admin] [GuessMyThing] Game 1 is already started!"));
		// Twelve seconds outlast the 5-second lobby countdown, so a single pre-game countdown and
		// a single start message show that the countdown did not start the game a second time.
		assertEquals(1, Lines.count(out, "[amy] (action bar) Game starting in 3"));
		assertEquals(1, Lines.count(out, "[amy] The game has started!"));
		assertTrue(out.contains("[amy] Round 1: "));
		// Stopping sends both players to the main lobby and leaves the game with 0 players.
		out = host.run("admin /gmt stop 1", "admin /gmt listgames");
		assertTrue(out.contains("[amy] (teleported to world 0.00 64.00 -10.00)\n[bob] (teleported to world 0.00 64.00 -10.00)"));
		assertTrue(out.contains("[admin] [GuessMyThing] Stopped game 1!\n[admin] Games:\n[admin] 1: Waiting 0/2"));
		host.stop();
	}
}
