/*
 * Lets the drawer of a running game pick one of three offered words by typing word1, word2 or
 * word3, case-insensitively. The game is found from the player rather than from an ID, and a pick
 * is accepted only while the game is started, no word is set yet and the caller is the builder;
 * otherwise the command returns with no message. An accepted pick sets the word, tells the drawer,
 * resets the hint, stops word selection and begins the round.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.countdowns.RoundCountdown;
import com.rc.gmt.countdowns.WordSelectionCountdown;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SetWord implements SubCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        if (args.length == 1) {
            // Resolves the game the player belongs to; a player in no game gets null and the
            // command does nothing.
            Game game = GameManager.getInstance().getGame(player);
            if (game != null) {
                if (!game.isStarted()) {
                    // game not started
                    return true;
                }
                // game is started
                if (game.getWord() == null && game.getBuilder() == player) {
                    // hasnt picked a word and is the drawer
                    if (args[0].equalsIgnoreCase("word1")) {
                        // The three branches differ only in which of word1, word2 or word3 is
                        // used, so a change to one belongs in all three.
                        game.setWord(game.word1);
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1, 1);
                        game.getBuilder().sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + "You must draw: " + ChatColor.GREEN + ChatColor.BOLD + game.getWord());
                        game.resetHint();
                        // This game's selection countdown is cancelled before the round countdown
                        // is created.
                        WordSelectionCountdown.cancel(game);
                        new RoundCountdown(game, 50);
                    }
                    else if (args[0].equalsIgnoreCase("word2")) {
                        game.setWord(game.word2);
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1, 1);
                        game.getBuilder().sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + "You must draw: " + ChatColor.GREEN + ChatColor.BOLD + game.getWord());
                        game.resetHint();
                        WordSelectionCountdown.cancel(game);
                        new RoundCountdown(game, 50);
                    }
                    else if (args[0].equalsIgnoreCase("word3")) {
                        game.setWord(game.word3);
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1, 1);
                        game.getBuilder().sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + "You must draw: " + ChatColor.GREEN + ChatColor.BOLD + game.getWord());
                        game.resetHint();
                        WordSelectionCountdown.cancel(game);
                        new RoundCountdown(game, 50);
                    }
                    else {
                        return true;
                    }


                }
                else {
                    // a word was already picked or they aren't the drawer
                    return true;
                }
            }
        }
        else if (args.length == 0) {
            player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a word!");
            return true;
        }
        return true;
    }

    @Override
    public String help(Player p) {
        return ChatColor.GRAY + "/gmt setword <word> - " + ChatColor.YELLOW + "Set the word for a game";
    }

    @Override
    public boolean isOp() {
        // Returns false, the only command among these that does; ordinary players run it during a
        // started game.
        return false;
    }
}
