// Stand-in for WorldEdit 6 (not the real program): a Bukkit world as WorldEdit sees it.
package com.sk89q.worldedit;

import org.bukkit.World;

public class LocalWorld {
	private final World world;

	public LocalWorld(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
