package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;
import com.rc.gmt.kit.KitManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Removes a placed kit mob by the ID the player types, the ID it has in pkits.yml.
 */
public class RemoveKit implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        // With two or more arguments nothing happens and no message is sent.
        if (args.length == 1) {
            // remove kit
            try {
                Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
                return true;
            }

            int id = Integer.parseInt(args[0]);
            // removeKitMob answers false when no kit mob has that ID.
            if (!KitManager.getInstance().removeKitMob(id)) {
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A kit mob with the ID " + id + " doesn't exist!");
            }
        }
        else if (args.length == 0) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a kit mob to remove!");
        }
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt removekit <ID> - " + ChatColor.YELLOW + "Remove a kit";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
