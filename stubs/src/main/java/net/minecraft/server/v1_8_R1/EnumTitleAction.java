// Stand-in for NMS v1_8_R1 (not the real server).
package net.minecraft.server.v1_8_R1;

public enum EnumTitleAction {
	TITLE, SUBTITLE, TIMES, CLEAR, RESET
}
