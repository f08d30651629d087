// Stand-in for the Bukkit 1.8 API (not the real server): a titled list of scores, shown in a display slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
	private DisplaySlot slot;
	private String displayName = "";

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public Map<String, Integer> getScores() {
		return scores;
	}

	@Deprecated
	public Score getScore(final OfflinePlayer player) {
		return new Score() {
			public void setScore(int score) {
				scores.put(player.getName(), score);
			}
		};
	}
}
