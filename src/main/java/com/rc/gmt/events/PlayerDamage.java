/*
 * Cancels every damage event whose victim is a player in a game; damage to players outside a game
 * and to entities that are not players is left alone.
 */
package com.rc.gmt.events;

import com.rc.gmt.GameManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * A player in a game takes no damage.
 */
public class PlayerDamage implements Listener {
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player && GameManager.getInstance().isPlayerIngame((Player) event.getEntity())) {
			event.setCancelled(true);
		}
	}
}
