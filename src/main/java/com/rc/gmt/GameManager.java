/*
 * Holds the single list of loaded games and keeps it in step with the games file, which stores
 * each game under its numeric id plus a games.num count. setup must run first: it stores the
 * plugin and loads every game from config. createGame and removeGame change both the list and the
 * file and save it. Lookups by id, by player and for auto-join all scan the list.
 */
package com.rc.gmt;

import com.rc.gmt.countdowns.LobbyCountdown;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GameManager {
	/**
	 * This is set by setup; until then getPlugin returns null and getWorldEdit has no plugin to
	 * call.
	 */
	private GuessMyThing p;

	private static GameManager instance = new GameManager();

	public static GameManager getInstance() {
		return instance;
	}

	public void setup(GuessMyThing p) {
		this.p = p;
		this.LoadGames();
	}

	public Plugin getPlugin() {
		return p;
	}

	/**
	 * Games are kept in load and creation order, and createGame takes the last entry's id plus one
	 * as the next id.
	 */
	private ArrayList<Game> games = new ArrayList<Game>();

	public void reloadGames() {
		this.LoadGames();
	}

	public void LoadGames() {
		FileConfiguration c = SettingsManager.getInstance().getGames();
		games.clear();
		int no = c.getInt("games.num", 0);
		// Example: with games.num 2 and ids 1 and 3 in the file, i=1 loads, i=2 is skipped, i=3
		// loads and the loop ends.
		int loaded = 0;
		// game ids may have gaps, so keep probing ids until all are loaded
		for (int i = 1; loaded < no; i++) {
			if (c.isSet("games." + i + ".board.corner1.x")) {
				System.out.println("Loading Game: " + i);
				loaded++;
				games.add(new Game(i));
			}
		}
	}

	public int getPlayerGameId(Player p) {
		for (Game g : games) {
			if (g.containsPlayer(p)) {
				return g.getID();
			}
		}
		// -1 means the player is in no game; getGame(Player) passes it on, which yields null as
		// long as no game has id -1.
		return -1;
	}

	public boolean isPlayerIngame(Player p) {
		for (Game g : games) {
			if (g.containsPlayer(p)) {
				return true;
			}
		}
		return false;
	}

	public int getGameCount() {
		return games.size();
	}

	public Game getGame(int id) {
		for (Game g : games) {
			if (g.getID() == id) {
				return g;
			}
		}

		return null;
	}

	public void enableGame(int id) {
		// The id must name a loaded game, since the lookup result is used without a null check.
		this.getGame(id).enable();
	}

	public ArrayList<Game> getGames() {
		return games;
	}

	public Game.GameState getGameMode(int id) {
		for (Game g : games) {
			if (g.getID() == id) {
				return g.getState();
			}
		}
		return null;
	}

	/**
	 * Takes the game through its pre-game countdown. A running lobby countdown is cancelled first, so
	 * it can't send the game back to the pre-game countdown later.
	 */
	public void startGame(int id) {
		LobbyCountdown.cancel(this.getGame(id));
		this.getGame(id).goToPreGame();
	}

	public void addPlayer(Player p, int id) {
		Game game = this.getGame(id);
		if (game == null) {
			p.sendMessage(GuessMyThing.prefix + ChatColor.RED
					+ "A game with the ID " + id + " doesn't exist!");
			return;
		}
		game.addPlayer(p);
	}

	public void autoAddPlayer(Player p) {
		Game game = this.getBestGame();
		if (game == null || game.isStarted() || game.isFull()) {
			p.sendMessage(GuessMyThing.prefix + ChatColor.RED
					+ "There are currently no joinable games!");
			return;
		}
		game.addPlayer(p);
	}

	/**
	 * Prefers the game with the most players that isn't full or started, so players fill one game
	 * before the next. A full or started pick is replaced by the next game. The result may still be
	 * full or started, so callers must check both.
	 */
	public Game getBestGame() {
		// Example: for games holding 2 players, full, and 3 players, the first becomes the pick,
		// the full one is passed over, and the 3-player game replaces the first.
		Game g = null;
		for (Game game : this.getGames()) {
			if (g == null || g.isFull() || g.isStarted()) {
				g = game;
				continue;
			} else if (!game.isFull() && !game.isStarted() && game.getPlayers().size() > g.getPlayers().size()) {
				g = game;
			}
		}
		return g;
	}

	public WorldEditPlugin getWorldEdit() {
		return this.p.getWorldEdit();
	}

	public void createGame(Player pl) {
		FileConfiguration c = SettingsManager.getInstance().getGames();
		WorldEditPlugin we = this.p.getWorldEdit();
		Selection sel = we.getSelection(pl);
		if (sel == null) {
			pl.sendMessage(GuessMyThing.prefix + ChatColor.RED
					+ "Please select a board using WorldEdit!");
			return;
		}
		Location max = sel.getMaximumPoint();
		Location min = sel.getMinimumPoint();
		// games.num grows by one per created game, which keeps the count that LoadGames probes for
		// in step.
		int no = c.getInt("games.num") + 1;
		c.set("games.num", no);
		// The new id follows the last loaded game's id, or is 1 when no game is loaded.
		if (games.size() == 0) {
			no = 1;
		}else{
			no = games.get(games.size() - 1).getID() + 1;
		}

		// This clears any spawns left under this id. The max point is stored as corner1 and the
		// min point as corner2, as block coordinates only.
		c.set("games." + no + ".spawns", null);
		c.set("games." + no + ".world", max.getWorld().getName());
		c.set("games." + no + ".board.corner1.x", max.getBlockX());
		c.set("games." + no + ".board.corner1.y", max.getBlockY());
		c.set("games." + no + ".board.corner1.z", max.getBlockZ());

		c.set("games." + no + ".board.corner2.x", min.getBlockX());
		c.set("games." + no + ".board.corner2.y", min.getBlockY());
		c.set("games." + no + ".board.corner2.z", min.getBlockZ());
		// The file is saved before the Game object is built and listed.
		SettingsManager.getInstance().saveGames();
		this.addGame(no);
		pl.sendMessage(GuessMyThing.prefix + ChatColor.GREEN
				+ "Successfully created game " + no + "!");
	}

	private void addGame(int no) {
		Game game = new Game(no);
		games.add(game);
	}

	public void removeGame(int id) {
		// The loop runs over an array copy, so removing from games inside it doesn't disturb the
		// iteration.
		for (Game g : games.toArray(new Game[0])) {
			if (g.getID() == id) {
				this.getGame(id).stop();
				games.remove(this.getGame(id));
			}
		}
		SettingsManager.getInstance().getGames()
				.set("games." + id, null);
		// games.num is reset to the remaining count so that LoadGames stops after the games that
		// are still stored.
		SettingsManager.getInstance().getGames().set("games.num", games.size());
		SettingsManager.getInstance().saveGames();
		// Forgets the game's join signs, so the next start loads no sign without its game.
		ConfigurationSection signs = SettingsManager.getInstance().getSigns().getConfigurationSection("signs");
		// A missing signs section gives an empty set, so nothing is removed; each dropped sign
		// lowers signs.num by one.
		for (String key : signs == null ? new HashSet<String>() : signs.getKeys(false)) {
			if (signs.getInt(key + ".game") == id) {
				signs.set(key, null);
				signs.set("num", signs.getInt("num") - 1);
			}
		}
		SettingsManager.getInstance().saveSigns();
	}

	public Game getGame(Player player) {
		return this.getGame(this.getPlayerGameId(player));
	}
}
