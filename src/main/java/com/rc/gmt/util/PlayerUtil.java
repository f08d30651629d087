/*
 * Looks up an online player by name through the Bukkit server.
 */
package com.rc.gmt.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerUtil {

	public static Player getPlayer(String name) {
		return Bukkit.getServer().getPlayer(name);
	}
}
