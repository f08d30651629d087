/*
 * Spawns a kit mob at the player's location for one of two kit types, chosen by typing "time" or
 * "selector". The name is mapped to a KitType and looked up through KitManager; an unknown name
 * and a type KitManager has no kit for both leave kit null and produce the same error.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;
import com.rc.gmt.kit.Kit;
import com.rc.gmt.kit.KitManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SpawnKit implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        if (args.length == 1) {
            Kit kit = null;
            if (args[0].equalsIgnoreCase("time")) {
                kit = KitManager.getInstance().getKit(Kit.KitType.EXTRA_TIME);
            }
            else if (args[0].equalsIgnoreCase("selector")) {
                kit = KitManager.getInstance().getKit(Kit.KitType.SELECTOR);
            }
            if (kit == null) {
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A kit with the name " + args[0] + " doesn't exist!");
                return true;
            }
            // kit exists, should spawn it
            KitManager.getInstance().addKitMob(kit.getType(), player.getLocation());

        }
        else if (args.length == 0) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a kit to spawn!");
            return true;
        }
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt spawnkit <time | selector> - " + ChatColor.YELLOW + "Spawn a kit for a game";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
