package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Handles the chat for each game. Players are unable to chat during the countdown, and in game
 * a message containing the word counts as a correct guess.
 */
public class PlayerChat implements Listener
{

    /**
     * Handles the chat for each game. Chat is blocked during the countdown; in game, messages containing the word are caught.
     * @param event The event corresponding to a player chatting
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event)
    {
        // This event can fire off the main server thread, so the game is read from a chat thread.
        Player p = event.getPlayer();
        Game game = GameManager.getInstance().getGame(p);

        if(game == null) return;

        if(game.getState() == Game.GameState.COUNTDOWN) {
            event.getPlayer().sendMessage(ChatColor.RED + "Chat is currently disabled!");
            event.setCancelled(true);
            return;
        }else if(game.getState() != Game.GameState.INGAME) return;

        // Guesses are only checked while words are allowed.
        if(!game.getWordsAllowed()) return;

        // Substring match that ignores case, so "applesauce" counts for "apple"; cancelling keeps
        // the word out of chat.
        if(StringUtils.containsIgnoreCase(event.getMessage(), game.getWord())) {
            game.setGotWord(p);
            event.setCancelled(true);
        }
    }
}
