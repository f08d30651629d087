/*
 * Records where the calling player stands as the lobby spawn of an existing game, through
 * SettingsManager.setGameLobbySpawn. The argument is checked in two stages: it must parse as an
 * int, and then GameManager must know a game with that ID; failing either sends a red message and
 * changes nothing.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetGameLobby implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        if (args.length == 1) {
            // id
            try {
                // Integer.parseInt accepts a leading sign, so "-2" passes this check and is then
                // looked up as game -2.
                Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
                return true;
            }

            int id = Integer.parseInt(args[0]);
            Game game = GameManager.getInstance().getGame(id);
            if (game != null) {
                SettingsManager.getInstance().setGameLobbySpawn(id, player.getLocation());
                player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set game lobby for game " + id + "!");
            }
            else {
                // game doesnt exist
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " doesn't exist!");
                return true;
            }
        }
        else if (args.length == 0) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game!");
            return true;
        }
        // Reached after a successful save, or when more than one argument was given; extra
        // arguments are ignored without a message.
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt setgamelobby <ID> - " + ChatColor.YELLOW + "Set the lobby for a game";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
