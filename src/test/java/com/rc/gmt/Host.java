package com.rc.gmt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.craftbukkit.Main;

/**
 * Starts the stand-in server in a temporary run folder with the plug-in built in target/classes, and acts
 * through the console's verbs.
 */
public class Host {
	/**
	 * A 10x10 board at x 0-9, y 64-73, z 0 (game 1), the drawer spawn facing it from z -6, the game lobby, two
	 * spawns and the main lobby.
	 */
	public static final String[] GAME = { "join admin op", "admin tp 0 64 0", "admin //pos1", "admin tp 9 73 0",
			"admin //pos2", "admin /gmt create", "admin tp 5 68 -6", "admin /gmt setdrawerspawn 1", "admin tp 2 64 -4",
			"admin /gmt setgamelobby 1", "admin tp 2 64 -3", "admin /gmt setspawn 1", "admin tp 4 64 -3",
			"admin /gmt setspawn 1", "admin tp 0 64 -10", "admin /gmt setlobby" };

	public final File folder;
	public Main main;

	/**
	 * Each config line (such as "round-time: 5") goes into the plug-in's config.yml before the start.
	 */
	public Host(String... config) throws Exception {
		folder = Files.createTempDirectory("gmt").toFile();
		if (config.length > 0) {
			File file = new File(folder, "plugins/GuessMyThing/config.yml");
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), String.join("\n", config).getBytes("UTF-8"));
		}
		start();
	}

	public void start() throws Exception {
		main = new Main(folder);
		main.load(new File("target/classes"));
	}

	public void restart() throws Exception {
		stop();
		start();
	}

	public void stop() throws IOException {
		main.stop();
	}

	/**
	 * Runs the lines and answers what was printed meanwhile.
	 */
	public String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(main.run(line));
		}
		return out.toString();
	}

	public String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder, "plugins/GuessMyThing/" + name).toPath()), "UTF-8");
	}
}
