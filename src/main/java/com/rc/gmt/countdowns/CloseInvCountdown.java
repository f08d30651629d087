/*
 * Closes a player's inventory after a given number of seconds. All instances share one static task
 * id, so starting a new countdown cancels the running one.
 */
package com.rc.gmt.countdowns;

import com.rc.gmt.GameManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CloseInvCountdown {
	static int count = 10;
	static int id;
	
	public CloseInvCountdown(final Player p, int time) {
		count = time;
		
		Bukkit.getScheduler().cancelTask(id);

		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
			public void run() {
				// With time 3, runs at 0, 20 and 40 ticks take count to 0, and the run at 60 ticks
				// closes the inventory.
				if (count > 0) {
					count--;
				}else {
					p.closeInventory();
					Bukkit.getScheduler().cancelTask(id);
				}
			}
		}, 0, 20);
	}
	
	public static void cancel() {
		Bukkit.getScheduler().cancelTask(id);
		count = 10;

	}
}
