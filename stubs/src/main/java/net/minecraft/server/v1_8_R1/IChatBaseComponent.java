// Stand-in for NMS v1_8_R1 (not the real server): a chat component.
package net.minecraft.server.v1_8_R1;

public interface IChatBaseComponent {
	/**
	 * The text with its extras, each click command shown after its text in braces.
	 */
	String getText();
}
