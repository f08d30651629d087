// Stand-in for the Bukkit 1.8 API (not the real server): one block position of a world, read and written live.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R1.block.CraftBlockState;
import org.bukkit.craftbukkit.v1_8_R1.block.CraftSign;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Material getType() {
		return (Material) world.getData(x, y, z)[0];
	}

	public void setType(Material type) {
		world.setData(x, y, z, type, (byte) 0, null);
	}

	@Deprecated
	public byte getData() {
		return (Byte) world.getData(x, y, z)[1];
	}

	@Deprecated
	public void setData(byte data) {
		Object[] b = world.getData(x, y, z);
		world.setData(x, y, z, (Material) b[0], data, (String[]) b[2]);
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return new Block(world, x + modX, y + modY, z + modZ);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face.modX, face.modY, face.modZ);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/**
	 * A snapshot of the block; a sign's snapshot shows each non-empty line with the default colour
	 * code in front, as the 1.8 server's CraftChatMessage.fromComponent gives it.
	 */
	public BlockState getState() {
		Material type = getType();
		if (type != Material.SIGN_POST && type != Material.WALL_SIGN) {
			return new CraftBlockState(this);
		}
		String[] stored = (String[]) world.getData(x, y, z)[2];
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++) {
			String line = stored == null || stored[i] == null ? "" : stored[i];
			lines[i] = line.isEmpty() || line.startsWith("\u00A70") ? line : "\u00A70" + line;
		}
		return new CraftSign(this, lines);
	}

	public void setLines(String[] lines) {
		Object[] b = world.getData(x, y, z);
		world.setData(x, y, z, (Material) b[0], (Byte) b[1], lines.clone());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Block)) {
			return false;
		}
		Block b = (Block) o;
		return world == b.world && x == b.x && y == b.y && z == b.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
