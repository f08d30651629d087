// Stand-in for WorldEdit 6 (not the real program): a player's selection.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;

public interface Selection {
	Location getMinimumPoint();

	Location getMaximumPoint();
}
