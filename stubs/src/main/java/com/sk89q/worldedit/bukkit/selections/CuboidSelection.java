// Stand-in for WorldEdit 6 (not the real program): the cuboid of whole blocks between two corners.
package com.sk89q.worldedit.bukkit.selections;

import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.regions.RegionSelector;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Unlike WorldEdit's CuboidSelection, this stub has no getArea, getWidth, getHeight or getLength.
 */
public class CuboidSelection implements Selection {
	private final World world;
	private final Location min;
	private final Location max;

	public CuboidSelection(World world, Location pt1, Location pt2) {
		this.world = world;
		min = new Location(world, Math.min(pt1.getBlockX(), pt2.getBlockX()), Math.min(pt1.getBlockY(), pt2.getBlockY()),
				Math.min(pt1.getBlockZ(), pt2.getBlockZ()));
		max = new Location(world, Math.max(pt1.getBlockX(), pt2.getBlockX()), Math.max(pt1.getBlockY(), pt2.getBlockY()),
				Math.max(pt1.getBlockZ(), pt2.getBlockZ()));
	}

	public World getWorld() {
		return world;
	}

	public Location getMinimumPoint() {
		return min.clone();
	}

	public Location getMaximumPoint() {
		return max.clone();
	}

	public boolean contains(Location pt) {
		return pt.getWorld() == world && pt.getBlockX() >= min.getBlockX() && pt.getBlockX() <= max.getBlockX()
				&& pt.getBlockY() >= min.getBlockY() && pt.getBlockY() <= max.getBlockY()
				&& pt.getBlockZ() >= min.getBlockZ() && pt.getBlockZ() <= max.getBlockZ();
	}

	public RegionSelector getRegionSelector() {
		return new RegionSelector(new Region(min, max));
	}
}
