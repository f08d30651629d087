// Stand-in for WorldEdit 6 (not the real program): a block id with its data value.
package com.sk89q.worldedit.blocks;

public class BaseBlock {
	private final int id;
	private final int data;

	public BaseBlock(int id, int data) {
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public int getData() {
		return data;
	}
}
