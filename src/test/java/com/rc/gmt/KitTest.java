/*
 * Drives GuessMyThing's kits through a scripted host: each test gets one from Play.host, which has
 * short countdowns and game 1 set up, sends it player and admin command lines, and asserts on the
 * console text that run returns. Gem balances live in RCGems and are set directly, so a purchase
 * shows up as a change in balance. The tests cover equipping kits by command, kit mobs saved in
 * pkits.yml and placed again after a restart, refused commands, buying the Selector through a
 * Confirm menu, and the drawer choosing a word with it.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.rc.gems.RCGems;

/**
 * Kits by command and by kit mob, buying the Selector, and choosing the word with it.
 */
public class KitTest {

	@Test
	public void kitCommandListsOffersAndEquips() throws Exception {
		Host host = Play.host();
		// Listing and a first Selector request come before any gems, so the request must be
		// refused and no Confirm menu may open.
		String out = host.run("join kca", "kca /gmt join 1", "kca /gmt kit", "kca /gmt kit selector");
		assertTrue(out.contains("[kca] Avaliable Kits: Extra Time, Selector"), out);
		assertTrue(out.contains("[kca] [GuessMyThing] You don't have enough gems!"), out);
		assertFalse(out.contains("opened"), out);
		// 2000 gems match the Selector's price (the price its kit mob's name shows in the next
		// test), so the same request now opens Confirm.
		RCGems.addGems("kca", 2000);
		assertTrue(host.run("kca /gmt kit selector").contains("[kca] (opened Confirm)"));
		// Slot 18 is the confirm button of that menu; the purchase test below shows that slot 23
		// closes it without buying.
		host.run("kca click 18");
		// Extra Time needs no purchase, so equipping it only changes the kit line on the sidebar.
		assertTrue(host.run("kca /gmt kit time", "kca board").contains("(sidebar) Extra Time"));
		// Once owned, the Selector is equipped straight away; a second Confirm menu opening would
		// fail this check.
		out = host.run("kca /gmt kit selector", "kca board");
		assertTrue(out.contains("(sidebar) Selector") && !out.contains("opened"), out);
		host.stop();
	}

	@Test
	public void kitMobsAreSavedPlacedAgainOfferedAndRemoved() throws Exception {
		Host host = Play.host();
		// Each spawnkit places a kit mob at the admin's position, so Extra Time stands at 2 64 -6
		// with ID 1 and the Selector at 4 64 -6 with ID 2.
		host.run("admin tp 2 64 -6", "admin /gmt spawnkit time", "admin tp 4 64 -6", "admin /gmt spawnkit selector");
		String time = "* SKELETON \"Extra Time Kit\" at world 2.00 64.00 -6.00 NoAI Silent metadata [kit]\n";
		String selector = "* SKELETON \"Selector Kit 2000.0\" at world 4.00 64.00 -6.00 NoAI Silent metadata [kit]\n";
		// The file keys each mob by its ID and stores type 2 for the Selector.
		assertTrue(host.file("pkits.yml").contains("'2':\n    world: world\n    location:\n      x: 4.0\n      y: 64.0\n      z: -6.0\n    type: 2"));
		// After a restart both mobs must come back from the file, in ID order, with the same names
		// and flags.
		host.restart();
		assertEquals(time + selector, host.run("entities"));
		// kma stands two blocks from the Selector mob and interacts, which offers the kit and is
		// refused at 0 gems.
		String out = host.run("join kma", "kma /gmt join 1", "kma tp 4 64 -4", "kma interact");
		assertTrue(out.contains("[kma] [GuessMyThing] You don't have enough gems!"), out);
		// Removing ID 1 must delete both the mob and its file entry, and the later restart must
		// not bring it back.
		host.run("join admin op", "admin /gmt removekit 1");
		assertEquals(selector, host.run("entities"));
		assertFalse(host.file("pkits.yml").contains("'1'"));
		host.restart();
		assertEquals(selector, host.run("entities"));
		host.stop();
	}

	@Test
	public void kitCommandsRefuseWhatTheyCannotDo() throws Exception {
		Host host = Play.host();
		// Order matters: the first kit time comes before kra joins, the second after, when Extra
		// Time is already the equipped default; the admin's spawnkit and removekit cases need no
		// game.
		String out = host.run("join kra", "kra /gmt kit time", "kra /gmt join 1", "kra /gmt kit time", "kra /gmt kit hat",
				"admin /gmt spawnkit hat", "admin /gmt spawnkit", "admin /gmt removekit", "admin /gmt removekit x",
				"admin /gmt removekit 5", "entities");
		for (String s : new String[] { "[kra] [GuessMyThing] You aren't in a game!", "[kra] You already have that kit!",
				"[kra] A kit with the name hat doesn't exist!", "[admin] [GuessMyThing] A kit with the name hat doesn't exist!",
				"Please specify a kit to spawn!", "Please specify a kit mob to remove!", "x isn't a number!",
				"A kit mob with the ID 5 doesn't exist!" }) {
			assertTrue(out.contains(s), s);
		}
		// None of the refused spawnkit calls may leave a skeleton behind.
		assertFalse(out.contains("SKELETON"), out);
		// With krb joining, Play.start runs the game into round 1, after which kits can no longer
		// be bought.
		Play.start(host, "krb");
		assertTrue(host.run("kra /gmt kit selector").contains("[kra] The game has already started!"));
		host.stop();
	}

	@Test
	public void buyingTheSelectorTakesGemsSavesAndEquipsIt() throws Exception {
		Host host = Play.host();
		// Exactly the price, so the purchase leaves a balance of 0.
		RCGems.addGems("kba", 2000);
		String out = host.run("join kba", "kba /gmt join 1", "kba /gmt kit selector", "kba click 18", "kba board", "wait 2");
		assertEquals(0, RCGems.getGems("kba"));
		// The purchase message comes first, then Confirm closes and the success menu opens, on
		// consecutive lines.
		assertTrue(out.contains("[kba] [GuessMyThing] Successfully purchased kit selector!\n[kba] (closed Confirm)\n[kba] (opened Purchase Successful)"), out);
		// Two seconds after the click the success menu is still open; by 3.1 seconds it has
		// closed.
		assertTrue(out.contains("(sidebar) Selector") && !out.contains("closed Purchase"), out);
		assertTrue(host.run("wait 1.1").contains("[kba] (closed Purchase Successful)"));
		// Ownership is saved under the player's offline-mode UUID, which Bukkit derives from
		// "OfflinePlayer:" plus the name.
		assertTrue(host.file("pkits.yml").contains("kits:\n  " + UUID.nameUUIDFromBytes("OfflinePlayer:kba".getBytes()) + ":\n    Selector: true"));
		RCGems.addGems("kbb", 2000);
		// Slot 23 closes Confirm without buying, so kbb keeps 2000 gems and the Extra Time kit.
		out = host.run("join kbb", "kbb /gmt join 1", "kbb /gmt kit selector", "kbb click 23", "kbb board");
		assertTrue(out.contains("[kbb] (closed Confirm)") && out.contains("(sidebar) Extra Time"), out);
		assertEquals(2000, RCGems.getGems("kbb"));
		host.stop();
	}

	@Test
	public void selectorDrawerChoosesTheWordOrGetsTheFirstOption() throws Exception {
		Host host = Play.host();
		RCGems.addGems("wsa", 2000);
		host.run("join wsa", "wsa /gmt join 1", "wsa /gmt kit selector", "wsa click 18");
		String out = Play.start(host, "wgu");
		// As the Selector's owner, wsa is offered three words, each followed by a click command in
		// braces; the other player sees none of them.
		assertTrue(out.contains("Round 1: wsa is drawing!") && out.contains("{/gmt setword word3}"), out);
		assertFalse(out.contains("[wgu] Option"), out);
		// The word of option 1, which wsa is given when no choice is made.
		String first = Lines.find("\\[wsa\\] Option 1 (\\w+) \\{/gmt setword word1\\}", out);
		// setword from a player who is not choosing prints nothing.
		assertEquals("", host.run("wgu /gmt setword word1"));
		assertTrue(host.run("wait 20").contains("[wsa] You must draw: " + first));
		// wgu guesses wsa's word to finish round 1; in round 2 wgu draws and wsa guesses that
		// word, so round 3 gives wsa a new choice.
		out = host.run("wgu say " + first, "wait 2.1");
		out = host.run("wsa say " + Lines.find("\\[wgu\\] You must draw: (\\w+)", out), "wait 2.1");
		String second = Lines.find("\\[wsa\\] Option 2: (\\w+) \\{/gmt setword word2\\}", out);
		// Choosing option 2 sets the word at once, shown both in chat and on the action bar.
		assertTrue(host.run("wsa /gmt setword word2", "wait 1").contains("[wsa] You must draw: " + second + "\n[wsa] (action bar) Draw: " + second));
		host.stop();
	}

	@Test
	public void setwordDoesNothingUnlessTheDrawerHasAWordToChoose() throws Exception {
		Host host = Play.host();
		// Before joining and while in the lobby, setword answers nothing; the regex drops the join
		// and teleport lines that those commands print.
		assertEquals("", host.run("join wna", "wna /gmt setword word1", "wna /gmt join 1", "wna /gmt setword word1")
				.replaceAll("(?im)^.*(join|teleport).*\n", ""));
		assertTrue(host.run("wna /gmt setword").contains("[wna] [GuessMyThing] Please specify a word!"));
		// wnb draws without owning the Selector, so there is no word to choose and setword stays
		// silent.
		assertTrue(Play.start(host, "wnb").contains("Round 1: wnb is drawing!"));
		assertEquals("", host.run("wnb /gmt setword word1"));
		host.stop();
	}
}
