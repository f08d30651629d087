// Stand-in for the Bukkit 1.8 API (not the real server): fired by the stand-in host.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FoodLevelChangeEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final HumanEntity entity;
	/**
	 * The level is fixed here, unlike Bukkit, whose setFoodLevel lets a handler change it.
	 */
	private final int level;
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		this.entity = what;
		this.level = level;
	}

	public HumanEntity getEntity() {
		return entity;
	}

	public int getFoodLevel() {
		return level;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
