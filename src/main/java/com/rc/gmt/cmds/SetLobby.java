/*
 * Stores the player's current location as the main lobby through SettingsManager, ignoring any
 * arguments.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetLobby implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        // Nothing is checked first; every call overwrites the lobby and reports success.
        SettingsManager.getInstance().setLobby(player.getLocation());
        player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set main lobby!");
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt setlobby - " + ChatColor.YELLOW + "Set the main lobby";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
