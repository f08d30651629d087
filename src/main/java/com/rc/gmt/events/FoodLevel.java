/*
 * Cancels food level changes for players who are in a game, so their hunger stays where it was;
 * changes for other entities and for players outside a game go through.
 */
package com.rc.gmt.events;

import com.rc.gmt.GameManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * A player in a game doesn't get hungry.
 */
public class FoodLevel implements Listener {
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent event) {
		if (event.getEntity() instanceof Player && GameManager.getInstance().isPlayerIngame((Player) event.getEntity())) {
			event.setCancelled(true);
		}
	}
}
