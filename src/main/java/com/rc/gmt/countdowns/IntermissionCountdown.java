/*
 * Pauses a running game between rounds. On its first run it announces the finished round's word
 * and sends the builder to a random spawn without flight or items. After time seconds it starts
 * the next round, and a new countdown for the same game replaces the earlier one.
 */
package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;

public class IntermissionCountdown {
	/**
	 * Each game's countdown, so a countdown of one game never cancels or changes another game's.
	 */
	static HashMap<Game, IntermissionCountdown> countdowns = new HashMap<Game, IntermissionCountdown>();
	int count = 5;
	int id;

	public IntermissionCountdown(final Game g, final int time) {
		count = time;
		
		cancel(g);
		countdowns.put(g, this);

		if (g.getState() == Game.GameState.INGAME) {
			id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
				public void run() {

					if (count > 0) {
						// When getRound() is 0 the whole first-run block is skipped, so no word is
						// shown and the builder is left as is.
						if (count == time && g.getRound() != 0) {
							g.msgAll(ChatColor.GOLD + "" + ChatColor.BOLD + "Round " + g.getRound() + " Ended: "
									+ ChatColor.YELLOW + "" + ChatColor.BOLD + "The word was " + g.getWord() + "!");
							g.playSoundForAll(Sound.NOTE_PIANO);

							// With no builder set, only the message and sound happen. Afterwards
							// setBuilderToNull leaves the game with no builder for later steps.
							if (g.getBuilder() != null) {
								g.getBuilder().teleport(g.getRandomSpawn());
								g.getBuilder().setAllowFlight(false);
								g.getBuilder().setFlying(false);
								g.getBuilder().getInventory().clear();
								g.setBuilderToNull();
							}
						}

						count--;

					} else {
						g.startNextRound();
						Bukkit.getScheduler().cancelTask(id);
					}
				}
			}, 0, 20);
		}
	}

	public static void cancel(Game g) {
		if (countdowns.containsKey(g)) Bukkit.getScheduler().cancelTask(countdowns.remove(g).id);
	}
}
