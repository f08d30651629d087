// Stand-in for the Bukkit 1.8 API (not the real server): a player known by name.
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
