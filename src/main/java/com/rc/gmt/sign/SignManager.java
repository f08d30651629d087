package com.rc.gmt.sign;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.SettingsManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignManager {

	private static SignManager instance = new SignManager();

	public static SignManager getInstance() {
		return instance;
	}

	private ArrayList<GameSign> signs = new ArrayList<GameSign>();
	private int taskId;

	/**
	 * Rebuilds the list from config, starting at ID 1 and skipping unused IDs until signs.num
	 * entries have been read.
	 */
	public void setup() {

		FileConfiguration c = SettingsManager.getInstance().getSigns();

		signs.clear();

		int no = c.getInt("signs.num", 0);
		int loaded = 0;
		int signId = 1;

		// IDs may have gaps, so the loop counts the entries read rather than IDs.
		while (loaded < no) {

			if (c.isSet("signs." + signId + ".game")) {
				loaded++;

				World world = Bukkit.getServer().getWorld(c.getString("signs." + signId + ".world"));
				int x = c.getInt("signs." + signId + ".location.x");
				int y = c.getInt("signs." + signId + ".location.y");
				int z = c.getInt("signs." + signId + ".location.z");

				Location loc = new Location(world, x, y, z);

				Block block = loc.getBlock();
				if (block != null && block.getState() instanceof Sign) {

					Sign sign = (Sign) block.getState();

					System.out.println("Loaded sign for game " + getGame(signId).getID() + "!");

					signs.add(new GameSign(sign, getGame(signId), signId));

				} else {
					// A location that is no longer a sign is skipped; the others still load.
					System.out.println("Not a sign: " + loc);
				}
			}
			signId++;
		}

		// Refreshes every loaded sign each 20 ticks, about once a second; a setup again replaces the
		// task.
		Bukkit.getServer().getScheduler().cancelTask(taskId);
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(),
				new Runnable() {

					public void run() {
						for (GameSign sign : signs) {
							sign.update();
						}
					}
				}, 0L, 20L);

	}

	public void setSign(Game game, Sign sign, Player p) {

		FileConfiguration c = SettingsManager.getInstance().getSigns();
		// The stored count rises by one, but the new ID follows the last listed sign, e.g. last ID
		// 4 gives 5, or the next ID no entry holds.
		int no = c.getInt("signs.num") + 1;
		c.set("signs.num", no);

		if (signs.size() == 0) {
			no = 1;
		} else {
			no = signs.get(signs.size() - 1).getID() + 1;
		}
		while (c.isSet("signs." + no + ".game")) no++;

		c.set("signs." + no + ".world", sign.getWorld().getName());

		c.set("signs." + no + ".location.x", sign.getLocation().getX());
		c.set("signs." + no + ".location.y", sign.getLocation().getY());
		c.set("signs." + no + ".location.z", sign.getLocation().getZ());
		c.set("signs." + no + ".game", game.getID());

		SettingsManager.getInstance().saveSigns();

		addSign(new GameSign(sign, game, no));
		// Reloading clears the list and reads it back from config, replacing the entry just added.
		setup();
	}

	public void addSign(GameSign sign) {
		signs.add(sign);
	}

	/**
	 * Resolves the game through the game ID stored under this sign's entry.
	 */
	public Game getGame(int signID) {

		int gameID = SettingsManager.getInstance().getSigns().getInt("signs." + signID + ".game");

		return GameManager.getInstance().getGame(gameID);
	}
}
