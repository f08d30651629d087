/*
 * Adds one more spawn point to an existing game at the player's location. A missing argument, a
 * non-numeric ID and an unknown game each end with a red message before SettingsManager is
 * touched; only args[0] is read, so extra arguments are ignored.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetSpawn implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        if (args.length == 0) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game for the spawn to be added!");
            return true;
        }
        // checking for ID being a number
        try {
            Integer.parseInt(args[0]);
        } catch (NumberFormatException e) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
            return true;
        }

        int id = Integer.parseInt(args[0]);
        Game game = GameManager.getInstance().getGame(id);
        // getGame returns null for an ID with no game, which is the only case rejected after
        // parsing.
        if (game == null) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " does not exist!");
            return true;
        }
        // game exists, add the next spawn
        int i = SettingsManager.getInstance().getSpawnCount(id) + 1;
        // The new spawn number is one past the current count; a game with 3 spawns counted gets
        // spawn 4, and that number is echoed in the confirmation.
        SettingsManager.getInstance().setSpawn(id, i, player.getLocation());
        player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set spawn " + i + " for game " + game.getID() + "!");
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt setspawn <ID> - " + ChatColor.YELLOW + "Set a spawn for a game";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
