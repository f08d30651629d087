package com.rc.gmt.ticker;

import com.rc.gmt.Game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called by the Ticker for each game whenever a tick type has elapsed.
 */
public class EventTick extends Event {
	private static final HandlerList handlers = new HandlerList();
	private TickType type;
	private Game game;

	public EventTick(TickType type, Game game) {
		this.type = type;
		this.game = game;
	}

	public TickType getType() {
		return type;
	}

	public Game getGame() {
		return game;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
