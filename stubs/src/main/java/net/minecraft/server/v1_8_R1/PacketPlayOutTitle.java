// Stand-in for NMS v1_8_R1 (not the real server): a title, a subtitle, or the title's times.
package net.minecraft.server.v1_8_R1;

public class PacketPlayOutTitle implements Packet {
	private final EnumTitleAction action;
	private final IChatBaseComponent component;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		this.action = action;
		this.component = component;
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null);
	}

	public String show() {
		return component == null ? null : "(" + action.name().toLowerCase() + ") " + component.getText();
	}
}
