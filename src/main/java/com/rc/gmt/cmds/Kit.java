/*
 * Lets a player in a game that has not started pick a kit, named time or selector in any letter
 * case, through KitManager. The time kit is set directly. The selector kit is set directly only
 * once the player owns it. Otherwise, if their RCGems balance covers its cost, an inventory
 * prepared by KitManager is opened. With no argument the kit names are listed.
 */
package com.rc.gmt.cmds;

import com.rc.gems.RCGems;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.kit.Kit.KitType;
import com.rc.gmt.kit.KitManager;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Kit implements SubCommand {
	@Override
	public boolean onCommand(Player player, String[] args) {
		if (args.length == 1) {
			if (!GameManager.getInstance().isPlayerIngame(player)) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You aren't in a game!");
				return true;
			}
			if (GameManager.getInstance().getGame(player).isStarted()) {
				player.sendMessage(ChatColor.RED + "The game has already started!");
				return true;
			}
			if (args[0].equalsIgnoreCase("time")) {
				if (KitManager.getInstance().getKit(player).getType() == KitType.EXTRA_TIME) {
					player.sendMessage(ChatColor.RED + "You already have that kit!");
					return true;
				} else {
					KitManager.getInstance().setKit(player, KitType.EXTRA_TIME);
				}
			} else if (args[0].equalsIgnoreCase("selector")) {
				if (KitManager.getInstance().getKit(player).getType() == KitType.SELECTOR) {
					player.sendMessage(ChatColor.RED + "You already have that kit!");
					return true;
				}
				// Checks ownership, which is separate from the kit currently set.
				if (KitManager.getInstance().hasKit(player, KitType.SELECTOR) == false) {
					if (RCGems.getGems(player.getName()) >= KitManager.getInstance()
							.getKit(KitType.SELECTOR).getCost()) {
						KitManager.getInstance().addCPITems(KitManager.getInstance().getKit(KitType.SELECTOR));
						player.openInventory(KitManager.getInstance().getCPInv());
					} else {
						player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have enough gems!");
						return true;
					}
				} else {
					KitManager.getInstance().setKit(player, KitType.SELECTOR);

					player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1, 1);
				}

			} else {
				player.sendMessage(ChatColor.RED + "A kit with the name " + args[0] + " doesn't exist!");
				return true;
			}

		} else if (args.length == 0) {
			player.sendMessage(ChatColor.RED + "Please specify a kit!");
			StringBuilder kitMsg = new StringBuilder("");
			// Fully qualified because this command class is itself named Kit.
			for (com.rc.gmt.kit.Kit kit : KitManager.getInstance().getKits()) {
				kitMsg.append(kit.getName() + ", ");
			}
			// Removes the comma of the final ", ", so "time, selector, " becomes "time, selector "
			// with a trailing space.
			kitMsg.deleteCharAt(kitMsg.length() - 2);
			player.sendMessage(ChatColor.AQUA + "Avaliable Kits: " + ChatColor.GRAY + kitMsg);
			return true;
		}
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GRAY + "/gmt kit <time | selector> - " + ChatColor.YELLOW + "Set your kit";
	}

	@Override
	public boolean isOp() {
		return false;
	}
}
