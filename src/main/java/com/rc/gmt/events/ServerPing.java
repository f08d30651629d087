package com.rc.gmt.events;

import com.rc.gmt.GameManager;
import com.rc.gmt.SettingsManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Handles when a ping request is sent to the GMT server from the Minecraft client
 */
public class ServerPing implements Listener {

    /**
     * Handles when a ping request is sent to the GMT server from the Minecraft client
     * @param event The event corresponding to a ping sent to the server
     */
    @EventHandler
    public void onServerMotd(ServerListPingEvent event) {

        if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) {
            // In dedicated mode the server list MOTD shows the state of the best game.
            event.setMotd(GameManager.getInstance().getBestGame().getStateString());
        }
    }
}
