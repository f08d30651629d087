/*
 * Fires an EventTick for each tick type and game whenever that type's Elapsed() check passes.
 */
package com.rc.gmt.ticker;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Ticker implements Runnable {

	private JavaPlugin plugin;

	public Ticker(JavaPlugin plugin) {
		this.plugin = plugin;
		// Delay 0 and period 1 run this on the main thread every tick, starting at once.
		this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, this, 0L, 1L);
	}

	public void run() {
		for (TickType updateType : TickType.values()) {
			for (Game game : GameManager.getInstance().getGames()) {
				if (updateType.Elapsed()) {
					this.plugin.getServer().getPluginManager().callEvent(new EventTick(updateType, game));
				}
			}
		}
	}
}
