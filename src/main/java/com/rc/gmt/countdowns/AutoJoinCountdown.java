package com.rc.gmt.countdowns;

import com.rc.gmt.GameManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Retries every 5 seconds (100 ticks) to add p to a game. It keeps running after p joins or leaves,
 * skipping each run, until cancel().
 */
public class AutoJoinCountdown {
	static int id;
	
	public AutoJoinCountdown(final Player p){
		// The id is static, so starting a countdown for a new player stops the previous player's
		// task.
		Bukkit.getScheduler().cancelTask(id);
		
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
			public void run() {
				if (GameManager.getInstance().isPlayerIngame(p) || !p.isOnline()){
					return;
				}
				
				GameManager.getInstance().autoAddPlayer(p);
			}
		}, 0, 100);
	}
	
	public static void cancel(){
		Bukkit.getScheduler().cancelTask(id);
	}
}
