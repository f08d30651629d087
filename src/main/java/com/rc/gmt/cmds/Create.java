/*
 * Lets an op create a new game through GameManager, passing the calling player; any arguments are
 * ignored.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Create implements SubCommand {
	@Override
	public boolean onCommand(Player player, String[] args) {
		GameManager.getInstance().createGame(player);
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GRAY + "/gmt create - " + ChatColor.YELLOW + "Create a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
