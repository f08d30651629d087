// Stand-in for the Bukkit 1.8 API (not the real server): fired by the stand-in host.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Lacks the exp-to-drop value that Bukkit's BlockBreakEvent gets from BlockExpEvent.
 */
public class BlockBreakEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Block block;
	private final Player player;
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public BlockBreakEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
