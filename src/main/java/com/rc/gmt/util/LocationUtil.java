package com.rc.gmt.util;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class LocationUtil {

	/**
	 * Every block of the cuboid between min and max, corners included.
	 */
	public static ArrayList<Block> toRectBlocks(Location min, Location max) {
		ArrayList<Block> blocks = new ArrayList<Block>();
		for (Location loc : toRectLocs(min, max)) {
			blocks.add(loc.getBlock());
		}
		return blocks;
	}

	/**
	 * The location of every block of the cuboid, with yaw and pitch 0.
	 */
	public static ArrayList<Location> toRectLocs(Location min, Location max) {
		ArrayList<Location> locs = new ArrayList<Location>();
		for (int x = min.getBlockX(); x <= max.getBlockX(); x++) {
			for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
				for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
					locs.add(new Location(min.getWorld(), x, y, z));
				}
			}
		}
		return locs;
	}
}
