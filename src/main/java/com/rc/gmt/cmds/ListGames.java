/*
 * Sends any player, op or not, one line per game from GameManager: its ID, its state text and its
 * player count against the maximum, such as 2 followed by the state and 3/8.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ListGames implements SubCommand {
    @Override
    public boolean onCommand(Player player, String[] args) {
        player.sendMessage(ChatColor.AQUA + "Games:");
        for (Game g : GameManager.getInstance().getGames())
            player.sendMessage(ChatColor.GRAY + "" + g.getID() + ": " + g.getStateString() + " " + ChatColor.BLUE
                               + g.getPlayers().size() + "/" + g.getMaxPlayers());
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt listgames - " + ChatColor.YELLOW + "List all games";
    }

    @Override
    public boolean isOp() {
        return false;
    }
}
