// Stand-in for the Bukkit 1.8 API (not the real server): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	LEVEL_UP, NOTE_PIANO, NOTE_STICKS, CHICKEN_EGG_POP, ORB_PICKUP, ITEM_BREAK, ITEM_PICKUP, FIZZ, EXPLODE, SPLASH
}
