package com.rc.gmt.events;

import com.rc.gmt.GameManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A player in a game can't move items in an inventory.
 */
public class InventoryEvents implements Listener {
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getWhoClicked() instanceof Player && GameManager.getInstance().isPlayerIngame((Player) event.getWhoClicked())) {
			event.setCancelled(true);
		}
	}
}
