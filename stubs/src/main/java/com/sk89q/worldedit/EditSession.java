// Stand-in for WorldEdit 6 (not the real program): block edits on a world, with a limit (-1: none).
package com.sk89q.worldedit;

import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.regions.Region;

import org.bukkit.Location;
import org.bukkit.Material;

public class EditSession {
	private final LocalWorld world;
	private final int maxBlocks;

	public EditSession(LocalWorld world, int maxBlocks) {
		this.world = world;
		this.maxBlocks = maxBlocks;
	}

	/**
	 * Sets every block of the region; answers how many were set.
	 */
	@SuppressWarnings("deprecation")
	public int setBlocks(Region region, BaseBlock block) throws MaxChangedBlocksException {
		Location min = region.getMinimumPoint();
		Location max = region.getMaximumPoint();
		int changed = 0;
		for (int x = min.getBlockX(); x <= max.getBlockX(); x++) {
			for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
				for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
					if (maxBlocks >= 0 && changed >= maxBlocks) {
						throw new MaxChangedBlocksException();
					}
					world.getWorld().setData(x, y, z, Material.getMaterial(block.getId()), (byte) block.getData(), null);
					changed++;
				}
			}
		}
		return changed;
	}
}
