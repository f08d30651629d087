/*
 * Stops a running game by ID, calling Game.stop() directly rather than going through GameManager.
 * The ID must parse and name a game, and a game that isn't started is refused with a message.
 * Exactly one argument is required; no arguments and several both get the "specify a game" reply.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Stop implements SubCommand {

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

            Game game = GameManager.getInstance().getGame(Integer.parseInt(args[0]));
            if (game != null) {
                // found game
                if (game.isStarted()) {
                    // game is started
                    game.stop();
                    // Sent after stop() returns, so the confirmation follows whatever stop() did
                    // to the game; if stop() throws, no message is sent.
                    player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Stopped game " + game.getID() + "!");
                }
                else {
                    // game isn't started
                    player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Game " + args[0] + " isn't currently started!");
                    return true;
                }
            }
            else {
                // game doesnt exist
                player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the name " + args[0] + " doesn't exist!");
            }

        }
        else {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to stop!");
            return true;
        }
        // Also reached when no game has the ID, after the red not-found message.
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt stop <ID> - " + ChatColor.YELLOW + "Stop a game";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
