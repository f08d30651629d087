// Stand-in for NMS v1_8_R1 (not the real server): a packet to a player; show() is what the player sees, or null.
package net.minecraft.server.v1_8_R1;

public interface Packet {
	String show();
}
