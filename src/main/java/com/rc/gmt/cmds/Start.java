/*
 * Starts a game by ID if it exists and isn't already running, leaving the start itself to
 * GameManager.startGame. Unlike most commands here, any argument count other than exactly one,
 * including two or more, gets the "specify a game" message.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Start implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        if (args.length == 1) {
            // checking for ID being a number
            try {
                Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
                return true;
            }

            // The input is parsed a second time here, after the check above has ruled out
            // NumberFormatException.
            Game game = GameManager.getInstance().getGame(Integer.parseInt(args[0]));
            // A found game that isn't started is handed back to GameManager by its ID; no success
            // message is sent from here.
            if (game != null) {
                // found game
                if (!game.isStarted()) {
                    // game isn't started
                    GameManager.getInstance().startGame(game.getID());
                }
                else {
                    // game is already started
                    player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Game " + args[0] + " is already started!");
                    return true;
                }
            }
            else {
                // game doesnt exist
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the name " + args[0] + " doesn't exist!");
            }

        }
        else {
            // args.length is 0 or more than 1 at this point.
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to start!");
            return true;
        }
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt start <ID> - " + ChatColor.YELLOW + "Start a game";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
