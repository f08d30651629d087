/*
 * Checks hand-overs around rounds and games with three players in game 1 and short configured
 * times. The drawer is read from the output with Lines.find, and the guessers are taken from the
 * remaining names. Each test then asserts on the text printed by the steps that follow.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Hand-overs around a round: the sidebar after everyone guessed, a drawer who leaves, a game after a finished one.
 */
public class HandOverTest {
	/** Adds a third spawn, puts the players in game 1 and starts it. */
	static String[] start(String... names) {
		// The extra spawn at 6 64 -3 gives game 1 a third place, so three players can join.
		List<String> lines = new ArrayList<String>(Arrays.asList("admin tp 6 64 -3", "admin /gmt setspawn 1"));
		for (String name : names) {
			lines.add("join " + name);
			lines.add(name + " /gmt join 1");
		}
		lines.add("admin /gmt start 1");
		return lines.toArray(new String[0]);
	}

	@Test
	public void everyoneGotTheWordWhenAGuesserWhoFoundItLeftAndTheInGameSidebarStays() throws Exception {
		Host host = new Host("pre-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob", "cal"));
		// After the one-second pre-game time, round 1 has started, and the word is read from the
		// drawer's "You must draw" line.
		String out = host.run("wait 1.1"), word = Lines.find("You must draw: (\\w+)", out);
		// g and o are the two guessers: g is amy unless amy draws, and o is cal unless cal draws.
		// For example, with bob drawing, g is amy and o is cal.
		String d = Lines.find("Round 1: (\\w+) is", out), g = d.equals("amy") ? "bob" : "amy", o = d.equals("cal") ? "bob" : "cal";
		// g finds the word and quits before o guesses. The game must still see that everyone
		// present got the word, and o's board must keep the in-game sidebar.
		out = host.run(g + " say " + word, "quit " + g, o + " say " + word, o + " board");
		assertTrue(out.contains("[" + o + "] Everyone got the word!"), out);
		assertTrue(out.contains("[" + o + "] (sidebar) Guess My Thing"), out);
		host.stop();
	}

	@Test
	public void aSmallerGameAfterAFinishedOneFindsADrawer() throws Exception {
		Host host = new Host("pre-game-time: 1", "round-time: 1", "intermission-time: 1", "end-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob", "cal"));
		Lines.waitFor(host, "The game has ended!", 120);
		// Only amy and bob rejoin, fewer players than in the finished game, and the new game must
		// still reach round 1.
		String out = host.run("wait 2", "amy /gmt join 1", "bob /gmt join 1", "admin /gmt start 1", "wait 2");
		assertTrue(out.contains("[amy] Round 1: "), out);
		host.stop();
	}

	@Test
	public void aDrawerWhoLeavesIsNoLongerTheDrawer() throws Exception {
		Host host = new Host("pre-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob", "cal"));
		String out = host.run("wait 1.1");
		String d = Lines.find("Round 1: (\\w+) is", out), g = d.equals("amy") ? "bob" : "amy";
		// The drawer leaves and a guesser then says the word. The old drawer must get no more
		// "Draw" action bar and no error may appear; Leave clears the builder when the drawer
		// leaves.
		out = host.run(d + " /gmt leave", "wait 1", g + " say " + Lines.find("You must draw: (\\w+)", out));
		assertFalse(out.contains("[" + d + "] (action bar) Draw"), out);
		assertFalse(out.contains("[error]"), out);
		host.stop();
	}

	@Test
	public void aPlayerWhoDrewAndQuitsLeavesTheRotationToThoseStillHere() throws Exception {
		Host host = new Host("pre-game-time: 1", "round-time: 1", "intermission-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob", "cal"));
		String out = Lines.waitFor(host, "Round 2: ", 30);
		String first = Lines.find("Round 1: (\\w+) is", out), second = Lines.find("Round 2: (\\w+) is", out);
		// The first drawer quits once round 2 has begun, and round 3 must go to someone other than
		// the round-2 drawer.
		host.run("quit " + first);
		out = Lines.waitFor(host, "Round 3: ", 30);
		assertFalse(out.contains("Round 3: " + second + " is"), out);
		host.stop();
	}
}
