// Stand-in for NMS v1_8_R1 (not the real server): a player's connection; each packet is printed as the player
// would see it.
package net.minecraft.server.v1_8_R1;

import org.bukkit.Bukkit;

public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		String shown = packet.show();
		if (shown != null) {
			Bukkit.getServer().print("[" + name + "] " + shown);
		}
	}
}
