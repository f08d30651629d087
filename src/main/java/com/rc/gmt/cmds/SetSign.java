/*
 * Turns the sign block a player is looking at into either an auto-join sign or a status sign for
 * one game. The word "autojoin" is checked before numeric parsing, so it never reaches the "isn't
 * a number" error; any other single argument must be a known game ID. A game sign gets a header,
 * the game ID, its state text and the player count, and is then passed to SignManager; the
 * auto-join sign only gets its text written.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.sign.SignManager;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class SetSign implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        if (args.length > 0) {
            if (args.length == 1) {
                // join sign
                if (args[0].equalsIgnoreCase("autojoin")) {
                    // Looks at most 10 blocks along the player's line of sight; the block found
                    // must hold a Sign state, or the player is told to look at one.
                    Block target = player.getTargetBlock(null, 10);

                    if (target != null && target.getState() instanceof Sign) {
                        Sign sign = (Sign) target.getState();
                        sign.setLine(0, ChatColor.DARK_AQUA + "[GuessMyThing]");
                        sign.setLine(1, ChatColor.YELLOW + "Auto Join");
                        // Lines set on the BlockState only reach the block in the world once
                        // update() is called.
                        sign.update();
                        player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set autojoin sign!");
                        return true;
                    }
                    else {
                        player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please look at a sign!");
                        return true;
                    }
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
                if (game != null) {
                    Block target = player.getTargetBlock(null, 10);
                    if (target != null && target.getState() instanceof Sign) {
                        Sign sign = (Sign) target.getState();
                        sign.setLine(0, ChatColor.DARK_AQUA + "[GuessMyThing]");
                        sign.setLine(1, "Game " + game.getID());
                        sign.setLine(2, game.getStateString());
                        // The leading empty string makes this string concatenation, since
                        // ChatColor plus an int is not; with 3 players and a maximum of 8 the line
                        // reads "3/8" in blue.
                        sign.setLine(3, "" + ChatColor.BLUE + game.getPlayers().size() + "/" + game.getMaxPlayers());
                        sign.update();
                        // Registered after update(), so the sign already shows its text when
                        // SignManager receives it.
                        SignManager.getInstance().setSign(game, sign, player);
                        player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set sign for game " + game.getID() + "!");
                    }
                    else {
                        // not looking at a sign
                        player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please look at a sign!");
                        return true;
                    }
                }
                else {
                    // game doesnt exist
                    player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " doesn't exist!");
                    return true;
                }
            }


        }
        else if (args.length == 0) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game!");
            return true;
        }
        // More than one argument skips both branches and ends here without any message.
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt setsign <ID> | /gmt setsign autojoin - " + ChatColor.YELLOW + "Set the sign for a game";
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
