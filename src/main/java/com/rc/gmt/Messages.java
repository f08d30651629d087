/*
 * State messages are read once from the main config through Messanger.replaceColors when the class
 * loads, so settings must be set up first and later config edits aren't seen.
 */
package com.rc.gmt;

import com.rc.gmt.util.Messanger;

public class Messages {

	public static String countdown_state_msg = Messanger
			.replaceColors(SettingsManager.getInstance().getConfig()
					.getString("count-down-motd"));
	public static String ingame_state_msg = Messanger.replaceColors(SettingsManager
			.getInstance().getConfig().getString("in-game-motd"));
	public static String waiting_state_msg = Messanger.replaceColors(SettingsManager
			.getInstance().getConfig().getString("waiting-motd"));
}
