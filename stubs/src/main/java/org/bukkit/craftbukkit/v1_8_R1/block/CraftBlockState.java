// Stand-in for CraftBukkit v1_8_R1 (not the real server): a snapshot of a block.
package org.bukkit.craftbukkit.v1_8_R1.block;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.World;

public class CraftBlockState implements BlockState {
	protected final Block block;

	public CraftBlockState(Block block) {
		this.block = block;
	}

	public World getWorld() {
		return block.getWorld();
	}

	public Location getLocation() {
		return block.getLocation();
	}

	public boolean update() {
		return true;
	}
}
