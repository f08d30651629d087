// Stand-in for the Bukkit 1.8 API (not the real server): the six faces of a block.
package org.bukkit.block;

public enum BlockFace {
	NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);

	final int modX;
	final int modY;
	final int modZ;

	BlockFace(int x, int y, int z) {
		modX = x;
		modY = y;
		modZ = z;
	}
}
