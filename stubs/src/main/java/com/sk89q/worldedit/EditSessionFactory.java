// Stand-in for WorldEdit 6 (not the real program).
package com.sk89q.worldedit;

public class EditSessionFactory {

	public EditSession getEditSession(LocalWorld world, int maxBlocks) {
		return new EditSession(world, maxBlocks);
	}
}
