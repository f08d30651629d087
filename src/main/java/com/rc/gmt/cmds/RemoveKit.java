package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;
import com.rc.gmt.kit.KitManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Removes a placed kit mob by the ID the player types. The player must be standing next to that
 * mob.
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

            // The looked-up ID is one above the typed number, so typing 0 looks up kit mob 1.
            int id = Integer.parseInt(args[0]) + 1;
            if (KitManager.getInstance().getKitMobs().get(id) != null) {
                // kit should be near the player
                for (Entity e : player.getNearbyEntities(1, 1, 1)) {
                    if (e.hasMetadata("kit")) {
                        e.remove();
                    }
                }
                KitManager.getInstance().removeKitMob(id);
            }
            else {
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
