/*
 * Cancels the break of any block by a player whom the game manager reports as in a game; players
 * outside a game break blocks as usual.
 */
package com.rc.gmt.events;

import com.rc.gmt.GameManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * A player in a game can't break blocks.
 */
public class BreakBlock implements Listener {
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		if (GameManager.getInstance().isPlayerIngame(event.getPlayer())) {
			event.setCancelled(true);
		}
	}
}
