// Stand-in for NMS v1_8_R1 (not the real server): a chat line (type 1) or action-bar text (type 2).
package net.minecraft.server.v1_8_R1;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent component;
	private final byte type;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this(component, (byte) 1);
	}

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
		this.component = component;
		this.type = type;
	}

	public String show() {
		return (type == 2 ? "(action bar) " : "") + component.getText();
	}
}
