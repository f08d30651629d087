// Stand-in for CraftBukkit v1_8_R1 (not the real server): a sign's snapshot with its four lines.
package org.bukkit.craftbukkit.v1_8_R1.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

public class CraftSign extends CraftBlockState implements Sign {
	private final String[] lines;

	public CraftSign(Block block, String[] lines) {
		super(block);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	/**
	 * Writes the lines to the block, while it is still a sign.
	 */
	@Override
	public boolean update() {
		Material type = block.getType();
		if (type != Material.SIGN_POST && type != Material.WALL_SIGN) {
			return false;
		}
		block.setLines(lines);
		return true;
	}
}
