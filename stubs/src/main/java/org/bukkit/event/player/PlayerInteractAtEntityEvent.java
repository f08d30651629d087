// Stand-in for the Bukkit 1.8 API (not the real server): fired by the stand-in host.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.util.Vector;

public class PlayerInteractAtEntityEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Entity clicked;
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	/**
	 * Drops the position, unlike Bukkit, which keeps it for getClickedPosition.
	 */
	public PlayerInteractAtEntityEvent(Player who, Entity clicked, Vector position) {
		super(who);
		this.clicked = clicked;
	}

	public Entity getRightClicked() {
		return clicked;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
