/*
 * Plays whole games on a scripted host and checks them through printed lines: the order of rounds
 * and the end with rewards, guessing and scoring inside a round, and two games running at once on
 * separate boards. Which player draws is read from the output, so the tests name players by role
 * (drawer, other, first, later) rather than by name. Gem totals are read from RCGems before and
 * after play.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rc.gems.RCGems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rounds of a game, and guessing.
 */
public class PlayTest {
	/**
	 * new char[10] holds ten '\0' characters, and each is replaced by a row of ten '0', giving the
	 * ten-by-ten board that show prints when every block is 0.
	 */
	static final String WHITE_BOARD = new String(new char[10]).replace("\0", "0000000000\n");

	@Test
	public void roundsGoRoundTheDrawersAndTheGameEndsWithWinnerGemsAndFireworks() throws Exception {
		// Extra Time adds 10 s to each round
		Host host = new Host("pre-game-time: 1", "round-time: 1", "intermission-time: 1", "end-game-time: 2");
		host.run(Host.GAME);
		// The wool placed on the board beforehand must be gone once round 1 begins, as the white
		// board check below shows.
		host.run("setblock 3 66 0 wool 14", "join kim", "join lee", "kim /gmt join 1", "lee /gmt join 1");
		// The two balances are summed because which player wins is not fixed.
		int gems = RCGems.getGems("kim") + RCGems.getGems("lee");
		String out = host.run("admin /gmt start 1", "wait 1.1");
		// The drawer is read from the output; the other player is whichever of kim and lee is
		// left.
		String d = Lines.find("Round 1: (\\w+) is drawing!", out), o = d.equals("kim") ? "lee" : "kim";
		String word = Lines.find("\\[" + d + "\\] You must draw: (\\w+)", out);
		assertTrue(out.contains("[" + d + "] (teleported to world 5.00 68.00 -6.00)"));
		// 11 seconds is the one-second round plus Extra Time's 10.
		assertTrue(out.contains("[" + d + "] (action bar) Draw: " + word + "   11 Seconds"));
		assertTrue(out.contains("[" + o + "] (action bar) " + Lines.blanks(word) + "   Hint   11 Seconds"));
		out = host.run(d + " where", d + " inv", o + " board");
		assertTrue(out.contains("[" + d + "] (at world 5.00 68.00 -6.00 look 0.0 0.0, flying"));
		assertTrue(out.contains("(0: WOOD_SWORD x1 \"Brush\")\n[" + d + "] (1: IRON_SWORD x1 \"Thick Brush\")\n[" + d
				+ "] (2: BUCKET x1 \"Fill Bucket\")\n[" + d + "] (3: TNT x1 \"Clear\")"));
		// Two players make four rounds, each player drawing twice, so round 5 never comes.
		assertTrue(out.contains("[" + o + "] (sidebar) 1 of 4\n"));
		assertTrue(out.contains("[" + o + "] (sidebar) Drawer:\n[" + o + "] (sidebar) " + d + "\n"));
		// show covers the board from 0 64 0 to 9 73 0.
		assertEquals(WHITE_BOARD, host.run("show 0 64 0 9 73 0"));
		out = Lines.waitFor(host, "Round 2:", 20);
		assertTrue(out.contains("[" + o + "] Round 1 Ended: The word was " + word + "!"));
		assertTrue(out.contains("[" + o + "] Round 2: " + o + " is drawing!"));
		out = Lines.waitFor(host, "The game has ended!", 60);
		assertTrue(out.contains("Round 3: " + d + " is drawing!"));
		assertTrue(out.contains("Round 4: " + o + " is drawing!"));
		assertFalse(out.contains("Round 5"));
		assertTrue(host.run("entities").contains("* FIREWORK"));
		// Both players see the winner's title; with no guesses made, either player may be the
		// winner.
		assertTrue(out.matches("(?s).*\\[" + d + "\\] \\(title\\) (kim|lee)\n\\[" + d + "\\] \\(subtitle\\) has won the game!.*"));
		// Nobody scored, so the only gems are the place rewards, 30 for first plus 20 for second,
		// 50 in all.
		assertEquals(gems + 50, RCGems.getGems("kim") + RCGems.getGems("lee"));
		// After the end-game-time of 2 seconds, both players go back to the main lobby at 0 64
		// -10.
		out = host.run("wait 2");
		assertTrue(out.contains("[" + d + "] (teleported to world 0.00 64.00 -10.00)"));
		assertTrue(out.contains("[" + o + "] (teleported to world 0.00 64.00 -10.00)"));
		host.stop();
	}

	@Test
	public void aGuessIsHiddenAndScoredAndChatIsBlockedBeforeTheStart() throws Exception {
		Host host = new Host("pre-game-time: 2");
		host.run(Host.GAME);
		host.run("admin tp 6 64 -3", "admin /gmt setspawn 1", "join ann", "join ben", "join cat", "ann /gmt join 1",
				"ben /gmt join 1", "cat /gmt join 1");
		// During the pre-game countdown, chat is refused and not broadcast.
		String out = host.run("admin /gmt start 1", "ann say hi");
		assertTrue(out.contains("[ann] Chat is currently disabled!"));
		assertFalse(out.contains("<ann>"));
		out = host.run("wait 3");
		String d = Lines.find("Round 1: (\\w+) is drawing!", out), word = Lines.find("You must draw: (\\w+)", out);
		// The two guessers are the players left once the drawer is removed, kept in join order.
		List<String> others = new ArrayList<String>(Arrays.asList("ann", "ben", "cat"));
		others.remove(d);
		String first = others.get(0), later = others.get(1);
		int[] gems = { RCGems.getGems(d), RCGems.getGems(first), RCGems.getGems(later) };
		// first's message contains the word in upper case, which still counts as a guess and is
		// hidden; saying it again is refused, and later's unrelated chat passes through.
		out = host.run(d + " say " + word, first + " say is it " + word.toUpperCase() + "?", first + " say " + word,
				later + " say no idea", later + " board");
		assertTrue(out.contains("[" + d + "] You can't say the word!"));
		assertTrue(out.contains("[" + later + "] +3 " + first + " got the word!"));
		assertTrue(out.contains("[" + d + "] +2 " + first + " got your word!"));
		assertTrue(out.contains("[" + first + "] You already got the word!"));
		assertFalse(out.contains(word.toUpperCase() + "?"));
		assertTrue(out.contains("<" + later + "> no idea"));
		// The sidebar lists scores highest first: 3 for the first guesser, 2 for the drawer and 0
		// for later.
		assertTrue(out.contains("(sidebar) 3 " + first + "\n[" + later + "] (sidebar) 2 " + d + "\n[" + later + "] (sidebar) 0 " + later));
		// The last guesser's lowercase word with extra punctuation also counts, for 1 point, and
		// ends the guessing because everyone has got the word.
		out = host.run(later + " say " + word.toLowerCase() + "!!");
		assertTrue(out.contains("[" + d + "] +1 " + later + " got the word!"));
		assertTrue(out.contains("[" + d + "] Everyone got the word!"));
		assertFalse(out.contains("<"));
		// Gems gained in this round: 3 for the drawer, 5 for first and 1 for later.
		assertEquals(gems[0] + 3, RCGems.getGems(d));
		assertEquals(gems[1] + 5, RCGems.getGems(first));
		assertEquals(gems[2] + 1, RCGems.getGems(later));
		host.stop();
	}

	@Test
	public void twoGamesStartDrawAndEndTheirRoundsSideBySide() throws Exception {
		Host host = Play.host();
		// The two //pos commands select 20 64 0 to 29 73 0, ten blocks to the right of game 1's
		// board, and the remaining commands give game 2 two spawns, a drawer spawn and a game
		// lobby.
		host.run("admin tp 20 64 0", "admin //pos1", "admin tp 29 73 0", "admin //pos2", "admin /gmt create", "admin tp 22 64 -3",
				"admin /gmt setspawn 2", "admin tp 24 64 -3", "admin /gmt setspawn 2", "admin tp 25 68 -6",
				"admin /gmt setdrawerspawn 2", "admin /gmt setgamelobby 2");
		// Everyone owns the Selector, so each round begins with the word selection
		for (String p : new String[] { "ga", "gb", "gc", "gd" }) {
			RCGems.addGems(p, 2000);
			// ga and gb sort before gc, so they join game 1; gc and gd join game 2.
			host.run("join " + p, p + " /gmt join " + (p.compareTo("gc") < 0 ? 1 : 2), p + " /gmt kit selector", p + " click 18");
		}
		String out = host.run("wait 5");
		String d1 = Lines.find("\\[g[ab]\\] Round 1: (\\w+) is drawing!", out), d2 = Lines.find("\\[g[cd]\\] Round 1: (\\w+) is drawing!", out);
		assertTrue(d1 != null && d2 != null, out);
		// d1 uses the brush on a wool 14 block, which is then removed; d2 keeps its default brush.
		host.run("setblock 5 69 -3 WOOL 14", d1 + " look 0 0", d1 + " use", "setblock 5 69 -3 AIR");
		// Each drawer holds the brush down while turning, so both strokes run along row 69 of
		// their own board at the same time.
		host.run(d1 + " block on", d2 + " block on", "wait 0.05", d1 + " look 22 0", d2 + " look 22 0", "wait 0.05",
				d1 + " block off", d2 + " block off", "wait 0.05");
		// The two strokes cover the same four columns; d1's show as e, matching the wool 14 it
		// picked, and d2's show as f.
		assertEquals("00eeee0000\n", host.run("show 0 69 0 9 69 0"));
		assertEquals("00ffff0000\n", host.run("show 20 69 0 29 69 0"));
		// Both games reach round 2, and later their end, within the same waits.
		out = host.run("wait 80");
		assertTrue(out.contains("[ga] Round 2:") && out.contains("[gc] Round 2:"), out);
		out = host.run("wait 250");
		assertTrue(out.contains("[ga] (teleported to world 0.00 64.00 -10.00)") && out.contains("[gc] (teleported to world 0.00 64.00 -10.00)"), out);
		host.stop();
	}
}
