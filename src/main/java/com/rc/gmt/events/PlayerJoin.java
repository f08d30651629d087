package com.rc.gmt.events;

import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;
import com.rc.gmt.countdowns.AutoJoinCountdown;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Handles when a player joins the GMT server.
 */
public class PlayerJoin implements Listener
{
    /**
     * The main JavaPlugin object
     */
    private GuessMyThing plugin;

    /**
     * Assigns a GuessMyThing instance to the object's plugin field
     * @param plugin The GuessMyThing instance
     */
    public PlayerJoin(GuessMyThing plugin)
    {
        this.plugin = plugin;
    }

    /**
     * Handles when a player joins the GMT server
     * @param e The event corresponding to a player joining a server
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();

        // In dedicated mode the join message is blanked and AutoJoinCountdown takes over, so no
        // compass is given.
        if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) {
            e.setJoinMessage("");
            new AutoJoinCountdown(p);
            return;
        }

        // The compass is added only if it is not already there, so rejoining does not stack
        // copies.
        if(SettingsManager.getInstance().getConfig().getBoolean("compass-on-join")) if(!p.getInventory().contains(plugin.getGameCompass())) p.getInventory().addItem(plugin.getGameCompass());
    }
}
