// Stand-in for the Bukkit 1.8 API (not the real server): a snapshot of a block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface BlockState {
	World getWorld();

	Location getLocation();

	boolean update();
}
