/*
 * Runs the end of one game while it is INGAME. The first run announces the winner, plays a sound
 * and awards gems, and each second fireworks may fire if the config allows. When the time is up
 * the game is stopped. A new countdown for the same game cancels the earlier one.
 */
package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.SettingsManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;

public class EndGameCountdown {

	/**
	 * Each game's countdown, so a countdown of one game never cancels or changes another game's.
	 */
	static HashMap<Game, EndGameCountdown> countdowns = new HashMap<Game, EndGameCountdown>();
	int count = 5;
	int id;

	public EndGameCountdown(final Game g, final int time) {
		count = time;
		cancel(g);
		countdowns.put(g, this);

		if (g.getState() == Game.GameState.INGAME) {
			id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(),
					new Runnable() {

						public void run() {

							if (count > 0) {
								// count equals time only on the first run, since it starts at time
								// and drops by one each run.
								if (count == time) {
									g.resetScoreBoardForAll();
									g.playSoundForAll(Sound.LEVEL_UP);
									g.msgAll(ChatColor.RED + "" + ChatColor.BOLD + "The game has ended!");
									g.setTitleForAll(ChatColor.GOLD + "" + ChatColor.BOLD + g.getWinner().getName() , ChatColor.AQUA + "has won the game!", 20, 50, 20);
									g.addEndgameGems();
								}
								
								// The setting is read again on every run.
								if (SettingsManager.getInstance().getConfig().getBoolean("endgame-fireworks")){									
									g.shootFireworks();
								}
								
								count--;
								

							} else {
								// With time 5, five runs take count from 5 to 0 and the sixth,
								// five seconds in, stops the game.
								g.stop();
								Bukkit.getScheduler().cancelTask(id);
							}
							
						}
					}, 0, 20);
		}
	}

	public static void cancel(Game g) {
		// The entry is removed along with its task.
		if (countdowns.containsKey(g)) Bukkit.getScheduler().cancelTask(countdowns.remove(g).id);
	}
}
