// Stand-in for the Bukkit 1.8 API (not the real server): an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a handful of the real Player's methods.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getName();

	boolean isOnline();

	void setFoodLevel(int level);

	void setLevel(int level);

	void setAllowFlight(boolean flight);

	void setFlying(boolean value);

	void setScoreboard(Scoreboard scoreboard);

	void updateInventory();

	void kickPlayer(String message);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
