/*
 * Checks that enabling writes the plug-in's data files with defaults, how a restart treats an
 * edited word list, and that stopping the host removes a player from a game.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The plug-in's files at enable; every game emptied at stop.
 */
public class PluginTest {

	@Test
	public void enableWritesItsFilesAndStopRemovesThePlayers() throws Exception {
		Host host = new Host();
		// Each of these files must exist right after the first enable.
		for (String name : new String[] { "config.yml", "games.yml", "words.yml", "signs.yml", "pkits.yml", "messages.yml" }) {
			assertTrue(new File(host.folder, "plugins/GuessMyThing/" + name).isFile(), name);
		}
		assertTrue(host.file("config.yml").contains("round-time: 50"));
		assertTrue(host.file("words.yml").contains("- Lion"));
		// A word list that is not empty survives a restart as written.
		Files.write(new File(host.folder, "plugins/GuessMyThing/words.yml").toPath(), "words:\n- Kite\n".getBytes("UTF-8"));
		host.restart();
		assertFalse(host.file("words.yml").contains("Lion"));
		host.run(Host.GAME);
		// An empty list does not survive: the restart writes the default words back.
		Files.write(new File(host.folder, "plugins/GuessMyThing/words.yml").toPath(), "words: []\n".getBytes("UTF-8"));
		host.restart();
		assertTrue(host.file("words.yml").contains("- Lion"));
		host.run("join amy", "amy /gmt join 1");
		// Stopping the host while amy is in game 1 must tell her, return her to the main lobby and
		// take the bed away.
		host.stop();
		String out = host.run("amy where", "amy inv");
		assertTrue(out.contains("[amy] Game Stopped!"));
		assertTrue(out.contains("[amy] (at world 0.00 64.00 -10.00"));
		assertFalse(out.contains("Return to hub"));
	}
}
