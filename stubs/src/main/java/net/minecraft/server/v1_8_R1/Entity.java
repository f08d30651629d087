// Stand-in for NMS v1_8_R1 (not the real server): an entity's NBT flags, written by c(tag) and read by f(tag).
package net.minecraft.server.v1_8_R1;

public class Entity {
	private int noAI;
	private int silent;

	public NBTTagCompound getNBTTag() {
		return null;
	}

	public void c(NBTTagCompound tag) {
		tag.setInt("NoAI", noAI);
		tag.setInt("Silent", silent);
	}

	public void f(NBTTagCompound tag) {
		noAI = tag.getInt("NoAI");
		silent = tag.getInt("Silent");
	}

	@Override
	public String toString() {
		return (noAI == 1 ? " NoAI" : "") + (silent == 1 ? " Silent" : "");
	}
}
