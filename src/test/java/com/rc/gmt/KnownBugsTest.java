package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;

/**
 * Faults found in the plug-in (src/main, not mended here): each test states what a player should see and fails
 * today. Remove @Disabled once the fault is mended.
 */
public class KnownBugsTest {
	/** Adds a third spawn, puts the players in game 1 and starts it. */
	static String[] start(String... names) {
		List<String> lines = new ArrayList<String>(Arrays.asList("admin tp 6 64 -3", "admin /gmt setspawn 1"));
		for (String name : names) {
			lines.add("join " + name);
			lines.add(name + " /gmt join 1");
		}
		lines.add("admin /gmt start 1");
		return lines.toArray(new String[0]);
	}

	@Disabled("Game.state is static: creating game 2 sets game 1, mid-round, to Waiting")
	@Test
	public void eachGameKeepsItsOwnState() throws Exception {
		Host host = new Host("pre-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob"));
		String out = host.run("wait 2", "admin tp 20 64 0", "admin //pos1", "admin tp 29 73 0", "admin //pos2",
				"admin /gmt create", "admin /gmt listgames");
		assertTrue(out.contains("[admin] 1: In Game 2/3\n[admin] 2: Waiting 0/0"), out);
		host.stop();
	}

	@Disabled("Game.cancelCountdowns -> LobbyCountdown.cancel() puts the lobby sidebar on players mid-game")
	@Test
	public void theInGameSidebarStaysAfterEveryoneGotTheWord() throws Exception {
		Host host = new Host("pre-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob"));
		String out = host.run("wait 1.1");
		String o = "amy".equals(Lines.find("Round 1: (\\w+) is", out)) ? "bob" : "amy";
		out = host.run(o + " say " + Lines.find("You must draw: (\\w+)", out), o + " board");
		assertTrue(out.contains("[" + o + "] (sidebar) Guess My Thing"), out);
		host.stop();
	}

	@Disabled("Game.stop() keeps hasBeenBuilder: after a 3-player game, a game of 2 of them finds no drawer (NPE)")
	@Test
	public void aSmallerGameAfterAFinishedOneFindsADrawer() throws Exception {
		Host host = new Host("pre-game-time: 1", "round-time: 1", "intermission-time: 1", "end-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob", "cal"));
		Lines.waitFor(host, "The game has ended!", 120);
		String out = host.run("wait 2", "amy /gmt join 1", "bob /gmt join 1", "admin /gmt start 1", "wait 2");
		assertTrue(out.contains("[amy] Round 1: "), out);
		host.stop();
	}

	@Disabled("/gmt leave by the drawer leaves them drawer: still shown the word, and the next guess throws (NPE)")
	@Test
	public void aDrawerWhoLeavesIsNoLongerTheDrawer() throws Exception {
		Host host = new Host("pre-game-time: 1");
		host.run(Host.GAME);
		host.run(start("amy", "bob", "cal"));
		String out = host.run("wait 1.1");
		String d = Lines.find("Round 1: (\\w+) is", out), g = d.equals("amy") ? "bob" : "amy";
		out = host.run(d + " /gmt leave", "wait 1", g + " say " + Lines.find("You must draw: (\\w+)", out));
		assertFalse(out.contains("[" + d + "] (action bar) Draw"), out);
		assertFalse(out.contains("[error]"), out);
		host.stop();
	}
}
