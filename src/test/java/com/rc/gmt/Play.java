package com.rc.gmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Short countdowns, game 1 set up, and players joining it.
 */
class Play {
	static Host host(String... config) throws Exception {
		List<String> lines = new ArrayList<String>(Arrays.asList("lobby-time: 2", "pre-game-time: 1", "round-time: 1",
				"intermission-time: 1", "end-game-time: 1"));
		lines.addAll(Arrays.asList(config));
		Host host = new Host(lines.toArray(new String[0]));
		host.run(Host.GAME);
		return host;
	}

	/**
	 * The players come online and join game 1; with two or more, time passes until round 1 has begun.
	 */
	static String start(Host host, String... names) {
		String out = "";
		for (String name : names) {
			out += host.run("join " + name, name + " /gmt join 1");
		}
		return out + host.run("wait 5");
	}
}
