/*
 * Checks joining, leaving and the lobby countdown of game 1 on a host built with the default
 * config plus the Host.GAME setup, by reading the teleport, chat, inventory and sidebar lines that
 * each command prints.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Join, leave, and the lobby countdown into the game.
 */
public class LobbyTest {

	@Test
	public void joinPutsThePlayerInTheGameLobbyWithItemKitAndSidebar() throws Exception {
		Host host = new Host();
		host.run(Host.GAME);
		// amy is the only player, so the sidebar counts 1/2 and shows the default Extra Time kit;
		// the inventory holds just the return bed in slot 8.
		String out = host.run("join amy", "join bob", "join cal", "amy /gmt join 1", "amy inv", "amy board");
		assertTrue(out.contains("[amy] (teleported to world 2.00 64.00 -4.00)\n[amy] [GuessMyThing] Joined game 1!"));
		assertTrue(out.contains("[amy] (container.inventory, holding slot 0)\n[amy] (8: BED x1 \"Return to hub\")\n[amy] (sidebar)"));
		assertTrue(out.contains("[amy] (sidebar) Waiting For Players\n[amy] (sidebar) \n[amy] (sidebar)  \n[amy] (sidebar) Players:\n[amy] (sidebar) 1/2\n"));
		assertTrue(out.contains("[amy] (sidebar) Kit:\n[amy] (sidebar) Extra Time\n"));
		assertTrue(out.contains("[amy] (sidebar) Game:\n[amy] (sidebar) 1\n"));
		// bob fills the game to 2/2 before cal's last join, which is why that join is refused as
		// full.
		out = host.run("amy /gmt join 1", "cal /gmt join one", "cal /gmt join 9", "bob /gmt join 1", "cal /gmt join 1");
		assertTrue(out.contains("[amy] [GuessMyThing] You are already in a game!"));
		assertTrue(out.contains("[cal] [GuessMyThing] one isn't a number!"));
		assertTrue(out.contains("[cal] [GuessMyThing] A game with the ID 9 doesn't exist!"));
		assertTrue(out.contains("[cal] [GuessMyThing] That game is currently full!"));
		// With a spawn set, the admin start marks the game as started, and joining is then refused
		// for that reason.
		host.run("admin tp 6 64 -3", "admin /gmt setspawn 1", "admin /gmt start 1");
		assertTrue(host.run("cal /gmt join 1").contains("[cal] [GuessMyThing] That game is currently started!"));
		host.stop();
	}

	@Test
	public void leaveSendsThePlayerToTheMainLobbyAndTellsTheOthers() throws Exception {
		Host host = new Host();
		host.run(Host.GAME);
		host.run("join amy", "join bob", "amy /gmt join 1", "bob /gmt join 1");
		// The second leave comes after bob has already left, so it gets the not-in-a-game refusal;
		// the listing shows amy alone.
		String out = host.run("bob /gmt leave", "bob inv", "bob board", "bob /gmt leave", "amy /gmt listgames");
		assertTrue(out.contains("[bob] (teleported to world 0.00 64.00 -10.00)"));
		assertTrue(out.contains("[amy] [GuessMyThing] bob left the game!"));
		assertFalse(out.contains("Return to hub"));
		assertTrue(out.contains("[bob] (sidebar) none"));
		assertTrue(out.contains("[bob] [GuessMyThing] You aren't in a game!"));
		assertTrue(out.contains("[amy] 1: Waiting 1/2"));
		host.stop();
	}

	@Test
	public void lobbyCountdownLeadsIntoTheGameAndStopsBelowTwoPlayers() throws Exception {
		Host host = new Host("lobby-time: 10", "pre-game-time: 3");
		host.run(Host.GAME);
		// Two players start the 10-second lobby countdown, and two seconds in the sidebar is
		// counting down.
		String out = host.run("join amy", "join bob", "amy /gmt join 1", "bob /gmt join 1", "wait 2", "amy board");
		assertTrue(out.contains("[amy] You will be teleported in 10 seconds!"));
		assertTrue(out.contains("[amy] (sidebar) Starting In 9 Seconds"));
		// bob leaving drops the game below two players: over 12 seconds no teleport happens and
		// the sidebar goes back to waiting.
		out = host.run("bob /gmt leave", "wait 12", "amy board");
		assertFalse(out.contains("teleported in"));
		assertFalse(out.contains("[amy] (teleported"));
		assertTrue(out.contains("[amy] (sidebar) Waiting For Players"));
		// Rejoining restarts the countdown from 10; at 10.05 seconds both players are at their
		// game spawns, but the pre-game countdown has not printed yet.
		out = host.run("bob /gmt join 1", "wait 10.05");
		assertTrue(out.contains("[amy] You will be teleported in 10 seconds!"));
		assertTrue(out.contains("[amy] (teleported to world 2.00 64.00 -3.00)\n[bob] (teleported to world 4.00 64.00 -3.00)"));
		assertFalse(out.contains("Game starting"));
		// Within four more seconds come the 3-second pre-game countdown, the title and the start
		// message.
		out = host.run("wait 4");
		assertTrue(out.contains("[bob] (action bar) Game starting in 3"));
		assertTrue(out.contains("[bob] (title) Guess My Thing\n[bob] (subtitle) Game 1"));
		assertTrue(out.contains("[amy] The game has started!"));
		host.stop();
	}
}
