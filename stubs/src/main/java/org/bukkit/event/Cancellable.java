// Stand-in for the Bukkit 1.8 API (not the real server).
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
