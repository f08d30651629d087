// Stand-in for the Bukkit 1.8 API (not the real server): an event that the plug-in manager hands to listeners.
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
