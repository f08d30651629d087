/*
 * Checks three rules by watching a game: the hint reveals letters over the round without ever
 * showing the whole word, end-of-game rewards follow the places set by score, and the pre-game
 * countdown falls back to waiting when a player leaves.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rc.gems.RCGems;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: the hint, places by score, and the countdowns' hand-overs.
 */
public class RulesTest {

	@Test
	public void theHintRevealsLettersOfTheWordOnTimeButNeverTheWholeWord() throws Exception {
		Host host = new Host("pre-game-time: 1"); // round-time 50 + 10 for Extra Time
		host.run(Host.GAME);
		// 62 seconds cover the 60-second round and its end.
		String out = host.run("join ivy", "join jon", "ivy /gmt join 1", "jon /gmt join 1", "admin /gmt start 1", "wait 62");
		String o = "ivy".equals(Lines.find("Round 1: (\\w+) is drawing!", out)) ? "jon" : "ivy";
		String word = Lines.find("You must draw: (\\w+)", out), before = Lines.blanks(word);
		Matcher m = Pattern.compile("\\[" + o + "\\] \\(action bar\\) (.*)   Hint   (\\d+) Seconds").matcher(out);
		// Starts at 61 so the first action bar line must read 60; each later line is one second
		// less, and the last must read 1, which makes sixty lines in all.
		int seconds = 61;
		while (m.find()) {
			String hint = m.group(1);
			assertEquals(--seconds, Integer.parseInt(m.group(2)));
			// Letters are joined by spaces, so a four-letter word gives a hint of seven
			// characters.
			assertEquals(word.length() * 2 - 1, hint.length(), hint);
			int shown = 0;
			for (int i = 0; i < word.length(); i++) {
				char c = hint.charAt(2 * i);
				// A blank now must have been blank before, so a shown letter never disappears, and
				// a shown letter must be the word's letter at that place.
				assertTrue(c == '_' ? before.charAt(2 * i) == '_' : c == word.charAt(i), hint + " after " + before);
				shown += c == '_' ? 0 : 1;
			}
			before = hint;
			// Bounds on revealed letters by seconds left, capped at length minus one so the whole
			// word never shows; at 40 seconds between 1 and 2, and at 3 seconds for a four-letter
			// word exactly 3.
			int least = seconds > 55 ? 0 : seconds > 45 ? 1 : seconds > 30 ? 1 : seconds > 5 ? 2 : 3;
			int most = seconds > 55 ? 0 : seconds > 45 ? 1 : seconds > 30 ? 2 : seconds > 15 ? 3 : seconds > 5 ? 4 : 5;
			assertTrue(shown >= Math.min(least, word.length() - 1) && shown <= Math.min(most, word.length() - 1), hint);
		}
		assertEquals(1, seconds);
		assertTrue(out.contains("[" + o + "] Round 1 Ended: The word was " + word + "!"));
		host.stop();
	}

	@Test
	public void placesFollowTheScoresAndOnlyPlayersOfTheRoundScore() throws Exception {
		Host host = new Host("pre-game-time: 1", "round-time: 1", "intermission-time: 1", "end-game-time: 1");
		host.run(Host.GAME);
		// zed comes online but does not join, so zed's chat stays ordinary.
		host.run("admin tp 6 64 -3", "admin /gmt setspawn 1", "join pam", "join quin", "join rob", "join zed",
				"pam /gmt join 1", "quin /gmt join 1", "rob /gmt join 1");
		String out = host.run("admin /gmt start 1", "wait 1.1");
		String d = Lines.find("Round 1: (\\w+) is drawing!", out), word = Lines.find("You must draw: (\\w+)", out);
		// Whichever of pam, quin and rob draws, first and later are the other two, with first
		// guessing before later.
		String first = d.equals("pam") ? "quin" : "pam", later = d.equals("rob") ? "quin" : "rob";
		int[] gems = { RCGems.getGems(d), RCGems.getGems(first), RCGems.getGems(later), RCGems.getGems("zed") };
		assertTrue(host.run("zed say " + word).contains("<zed> " + word));
		host.run(first + " say " + word, later + " say " + word);
		out = Lines.waitFor(host, "The game has ended!", 90);
		assertTrue(out.contains("[" + d + "] (title) " + first + "\n"));
		// Each total is the round's gems, as in the guessing test, plus a place reward: 30 for
		// first, 20 for the drawer in second and 10 for later in third.
		assertEquals(gems[0] + 3 + 20, RCGems.getGems(d));
		assertEquals(gems[1] + 5 + 30, RCGems.getGems(first));
		assertEquals(gems[2] + 1 + 10, RCGems.getGems(later));
		// zed never joined, so zed's balance does not change.
		assertEquals(gems[3], RCGems.getGems("zed"));
		host.stop();
	}

	@Test
	public void thePreGameCountdownFallsBackBelowTwoPlayers() throws Exception {
		Host host = new Host("lobby-time: 10", "pre-game-time: 2");
		host.run(Host.GAME);
		// After 11 seconds the 10-second lobby countdown is over and the pre-game countdown is
		// running.
		host.run("join sam", "join tia", "sam /gmt join 1", "tia /gmt join 1", "wait 11");
		// tia leaving during the pre-game sends sam back to the game lobby with a warning, and the
		// game returns to waiting.
		String out = host.run("tia /gmt leave", "wait 3", "sam /gmt listgames");
		assertTrue(out.contains("[sam] Not enough players to start!\n[sam] (teleported to world 2.00 64.00 -4.00)"));
		assertFalse(out.contains("The game has started!"));
		assertTrue(out.contains("[sam] 1: Waiting 1/2"));
		// A second player joining starts the full 10-second lobby countdown again.
		out = host.run("tia /gmt join 1", "wait 1");
		assertTrue(out.contains("[sam] You will be teleported in 10 seconds!"));
		host.stop();
	}
}
