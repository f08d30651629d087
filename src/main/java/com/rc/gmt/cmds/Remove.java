/*
 * Lets an op delete a game by numeric ID through GameManager, after checking that the argument
 * parses and the game exists, and confirms the removal.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Remove implements SubCommand {
	@Override
	public boolean onCommand(Player player, String[] args) {
		if (args.length == 1) {
			try {
				// Parsed here only to reject non-numbers; the value is parsed again below.
				Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
				return true;
			}
			int id = Integer.parseInt(args[0]);
			Game game = GameManager.getInstance().getGame(id);
			if (game == null) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + id + " doesn't exist!");
				return true;
			} else {
				GameManager.getInstance().removeGame(id);
				player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully removed game " + id + "!");
			}
		} else if (args.length == 0) {
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to remove!");
			return true;
		}
		// More than one argument is ignored without a message and still reported as handled.
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GRAY + "/gmt remove <ID> - " + ChatColor.YELLOW + "Remove a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
