// Stand-in for NMS v1_8_R1 (not the real server): a player entity with its connection.
package net.minecraft.server.v1_8_R1;

public class EntityPlayer extends Entity {
	public PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}

	@Override
	public String toString() {
		return "";
	}
}
