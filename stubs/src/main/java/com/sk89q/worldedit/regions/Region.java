// Stand-in for WorldEdit 6 (not the real program): a cuboid region between two corners.
package com.sk89q.worldedit.regions;

import org.bukkit.Location;

public class Region {
	private final Location min;
	private final Location max;

	public Region(Location min, Location max) {
		this.min = min;
		this.max = max;
	}

	public Location getMinimumPoint() {
		return min.clone();
	}

	public Location getMaximumPoint() {
		return max.clone();
	}
}
