// Stand-in for the Bukkit 1.8 API (not the real server): a sign's snapshot with its four lines.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);

	void setLine(int index, String line);
}
