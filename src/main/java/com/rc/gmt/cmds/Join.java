/*
 * Puts the player into the game whose numeric ID is the single argument, after checking that the
 * player is not already in a game and that the ID parses and exists.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Join implements SubCommand {
	@Override
	public boolean onCommand(Player player, String[] args) {
		if (args.length == 1) {
			if (GameManager.getInstance().getGame(player) != null) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You are already in a game!");
				return true;
			} else {
				try {
					// Parsed here only to catch a non-number; the value is parsed again below.
					Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
					return true;
				}
				int id = Integer.parseInt(args[0]);
				Game game = GameManager.getInstance().getGame(id);
				if (game == null) {
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " doesn't exist!");
					return true;
				} else {
					game.addPlayer(player);
				}
			}
		} else if (args.length == 0) {
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to join!");
			return true;
		}
		// With two or more arguments nothing happens, and the command still reports success.
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GRAY + "/gmt join <ID> - " + ChatColor.YELLOW + "Join a game";
	}

	@Override
	public boolean isOp() {
		return false;
	}
}
