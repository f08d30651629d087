package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.SettingsManager;
import com.rc.gmt.countdowns.IntermissionCountdown;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles when a player leaves the GMT server.
 */
public class PlayerLeave implements Listener
{
    /**
     * Handles when a player leaves the GMT server.
     * @param e The event corresponding to a player leaving a server
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerLeave(PlayerQuitEvent e)
    {
        // The quit message is blanked only outside dedicated mode.
        if(!SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) e.setQuitMessage("");

        Game game = GameManager.getInstance().getGame(e.getPlayer());
        if(game == null) return;


        game.removePlayer(e.getPlayer());

        // This check runs after removePlayer, so it depends on the game still reporting the
        // leaving player as builder.
        if(game.getBuilder() == e.getPlayer()) {
            // A builder leaving ends the round: guesses stop counting, countdowns stop and an
            // intermission of 5 begins.
            game.setWordsAllowed(false);
            game.cancelCountdowns();
            new IntermissionCountdown(game, 5);
        }
    }

    /**
     * Handles when a player uses the leave-game item before the game has started
     * @param event The event corresponding to a player interacting
     */
    @EventHandler
    public void onPlayerUseItem(PlayerInteractEvent event)
    {
        try{

            Player p = event.getPlayer();
            Game game = GameManager.getInstance().getGame(p);

            if(game == null) return;
            if(game.isStarted()) return;

            // With no item in hand this throws, and the catch below treats that as no action.
            if(event.getItem().getTypeId() == SettingsManager.getInstance().getConfig().getInt("leave-game-item"))
            {
                if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) {
                    // Kicking fires the quit handler above, which removes the player from the
                    // game.
                    p.kickPlayer("Left game!");
                }
                else {
                    game.removePlayer(p);
                }
            }

        }
        catch(NullPointerException e)
        {
            // No item in hand
        }
    }
}
