// Stand-in for the Bukkit 1.8 API (not the real server): one entry's score in an objective.
package org.bukkit.scoreboard;

public interface Score {
	void setScore(int score);
}
