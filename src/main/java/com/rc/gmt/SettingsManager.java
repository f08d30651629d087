/*
 * Holds the plugin's configuration state: the plugin's own config plus five YAML files (games,
 * words, signs, player kits and messages) in the plugin data folder, each kept as a loaded
 * FileConfiguration next to its File. setup must run first, because it stores the Plugin in a
 * static field that every other method reads, including the static getGameWorld. Game locations
 * live under keys of the form games.<id>.<section>.x and so on. The setters write block
 * coordinates and save at once, and the getters rebuild a Location from those keys in the game's
 * world.
 */
package com.rc.gmt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {
	/**
	 * Created eagerly at class load, so getInstance never returns null and every caller shares
	 * this one object.
	 */
	private static SettingsManager instance = new SettingsManager();
	/**
	 * Static so that the static getGameWorld can reach the server; it stays null until setup runs.
	 */
	private static Plugin p;

	private FileConfiguration games;
	private FileConfiguration words;
	private FileConfiguration signs;
	private FileConfiguration pKits;
	private FileConfiguration messages;

	private File gamesFile;
	private File wordsFile;
	private File signsFile;
	private File pKitsFile;
	private File messagesFile;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(Plugin p) {
		SettingsManager.p = p;

		// copyDefaults makes values from the bundled config count as set, and saveDefaultConfig
		// writes the bundled config.yml only when the data folder has none.
		p.getConfig().options().copyDefaults(true);
		p.saveDefaultConfig();

		gamesFile = new File(p.getDataFolder(), "games.yml");
		wordsFile = new File(p.getDataFolder(), "words.yml");
		signsFile = new File(p.getDataFolder(), "signs.yml");
		pKitsFile = new File(p.getDataFolder(), "pkits.yml");
		messagesFile = new File(p.getDataFolder(), "messages.yml");

		// Each file is created empty if missing, each in its own try so that one failure does not
		// stop the rest; a failure is only printed.
		try {
			if (!gamesFile.exists())
				gamesFile.createNewFile();
		} catch (Exception e) {
			System.out.println("Unable to create games file!");
		}
		try {
			if (!signsFile.exists())
				signsFile.createNewFile();
		} catch (Exception e) {
			System.out.println("Unable to create signs file!");
		}
		try {
			if (!wordsFile.exists())
				wordsFile.createNewFile();
		} catch (Exception e) {
			System.out.println("Unable to create words file!");
		}
		try {
			if (!pKitsFile.exists())
				pKitsFile.createNewFile();
		} catch (Exception e) {
			System.out.println("Unable to create player kits file!");
		}
		try {
			if (!messagesFile.exists())
				messagesFile.createNewFile();
		} catch (Exception e) {
			System.out.println("Unable to create messages file!");
		}
		// The loaded objects must exist before any getter or save runs, since those fields start
		// null; saving straight after loading writes a new empty file back as a YAML document.
		reloadGames();
		saveGames();

		reloadWords();
		saveWords();

		reloadSigns();
		saveSigns();

		reloadPKits();
		savePKits();

		reloadMessages();
		saveMessages();

	}

	/**
	 * Changes only the in-memory plugin config; saveConfig must follow for the change to reach
	 * disk.
	 */
	public void set(String path, Object value) {
		p.getConfig().set(path, value);
	}

	public void saveConfig() {
		p.saveConfig();
	}

	public void reloadConfig() {
		p.reloadConfig();
	}

	public FileConfiguration getConfig() {
		return p.getConfig();
	}

	public FileConfiguration getGames() {
		return games;
	}

	public FileConfiguration getWords() {
		return words;
	}

	public FileConfiguration getSigns() {
		return signs;
	}

	public FileConfiguration getPKits() {
		return pKits;
	}

	/**
	 * Reads the world name under games.<id>.world and resolves it through the server; returns null
	 * when the key is absent or no loaded world has that name.
	 */
	public static World getGameWorld(int game) {
		if (SettingsManager.getInstance().getGames().getString("games." + game + ".world") == null)
			return null;
		return p.getServer().getWorld(SettingsManager.getInstance().getGames().getString("games." + game + ".world"));
	}

	/**
	 * loadConfiguration builds a new object each time, so a FileConfiguration obtained earlier
	 * from a getter keeps the old contents after a reload.
	 */
	public void reloadGames() {
		games = YamlConfiguration.loadConfiguration(gamesFile);
	}

	/**
	 * A save failure is only printed, and the in-memory data stays as it is.
	 */
	public void saveGames() {
		try {
			games.save(gamesFile);
		} catch (IOException e) {
			System.out.println("Unable to save games!");
		}
	}

	public void reloadWords() {
		words = YamlConfiguration.loadConfiguration(wordsFile);
	}

	public void saveWords() {
		try {
			words.save(wordsFile);
		} catch (IOException e) {
			System.out.println("Unable to save words!");
		}
	}

	public void reloadSigns() {
		signs = YamlConfiguration.loadConfiguration(signsFile);
	}

	public void saveSigns() {
		try {
			signs.save(signsFile);
		} catch (IOException e) {
			System.out.println("Unable to save signs!");
		}
	}

	public void reloadPKits() {
		pKits = YamlConfiguration.loadConfiguration(pKitsFile);
	}

	public void savePKits() {
		try {
			pKits.save(pKitsFile);
		} catch (IOException e) {
			System.out.println("Unable to save player kits!");
		}
	}

	public void reloadMessages() {
		messages = YamlConfiguration.loadConfiguration(messagesFile);
	}

	public void saveMessages() {
		try {
			messages.save(messagesFile);
		} catch (IOException e) {
			System.out.println("Unable to save messages!");
		}
	}

	/**
	 * Counts spawns on the live Game held by GameManager, not the entries in games.yml.
	 */
	public int getSpawnCount(int gameid) {
		return GameManager.getInstance().getGame(gameid).getSpawns().size();
	}

	/**
	 * Coordinates, yaw and pitch are all read back through getInt, so a stored yaw of 90.5 yields
	 * 90.
	 */
	public Location getLobby() {
		return new Location(Bukkit.getWorld(getConfig().getString("lobby.world")), getConfig().getInt("lobby.x"),
				getConfig().getInt("lobby.y"), getConfig().getInt("lobby.z"), getConfig().getInt("lobby.yaw"),
				getConfig().getInt("lobby.pitch"));
	}

	/**
	 * The world comes from getGameWorld and may be null.
	 */
	public Location getGameLobby(int gameid) {
		return new Location(getGameWorld(gameid), games.getInt("games." + gameid + ".lobby.x"),
				games.getInt("games." + gameid + ".lobby.y"), games.getInt("games." + gameid + ".lobby.z"),
				games.getInt("games." + gameid + ".lobby.yaw"), games.getInt("games." + gameid + ".lobby.pitch"));
	}

	/**
	 * Stores block coordinates, which floor the position, so x = 10.7 is saved as 10 and x = -0.5
	 * as -1, and saves games.yml at once.
	 */
	public void setGameLobbySpawn(int gameid, Location l) {
		games.set("games." + gameid + ".lobby.world", l.getWorld().getName());
		games.set("games." + gameid + ".lobby.x", l.getBlockX());
		games.set("games." + gameid + ".lobby.y", l.getBlockY());
		games.set("games." + gameid + ".lobby.z", l.getBlockZ());
		games.set("games." + gameid + ".lobby.yaw", l.getYaw());
		games.set("games." + gameid + ".lobby.pitch", l.getPitch());
		saveGames();
	}

	/**
	 * Same shape as getGameLobby, but read from the drawerspawn section that setBuilderSpawn
	 * writes.
	 */
	public Location getBuilderSpawn(int gameid) {
		return new Location(getGameWorld(gameid), games.getInt("games." + gameid + ".drawerspawn.x"),
				games.getInt("games." + gameid + ".drawerspawn.y"), games.getInt("games." + gameid + ".drawerspawn.z"),
				games.getInt("games." + gameid + ".drawerspawn.yaw"),
				games.getInt("games." + gameid + ".drawerspawn.pitch"));
	}

	public void setBuilderSpawn(int gameid, Location loc) {
		games.set("games." + gameid + ".drawerspawn.world", loc.getWorld().getName());
		games.set("games." + gameid + ".drawerspawn.x", loc.getBlockX());
		games.set("games." + gameid + ".drawerspawn.y", loc.getBlockY());
		games.set("games." + gameid + ".drawerspawn.z", loc.getBlockZ());
		games.set("games." + gameid + ".drawerspawn.yaw", loc.getYaw());
		games.set("games." + gameid + ".drawerspawn.pitch", loc.getPitch());
		saveGames();
	}

	/**
	 * Unset keys read as 0, so an unknown spawnid gives the origin of the game world.
	 */
	public Location getSpawnPoint(int gameid, int spawnid) {
		return new Location(getGameWorld(gameid),
				this.games.getInt("games." + gameid + ".spawns." + spawnid + ".x"),
				this.games.getInt("games." + gameid + ".spawns." + spawnid + ".y"),
				this.games.getInt("games." + gameid + ".spawns." + spawnid + ".z"),
				this.games.getInt("games." + gameid + ".spawns." + spawnid + ".yaw"),
				this.games.getInt("games." + gameid + ".spawns." + spawnid + ".pitch"));
	}

	/**
	 * Writes to the plugin config rather than games.yml.
	 */
	public void setLobby(Location loc) {
		getConfig().set("lobby.world", loc.getWorld().getName());
		getConfig().set("lobby.x", loc.getBlockX());
		getConfig().set("lobby.y", loc.getBlockY());
		getConfig().set("lobby.z", loc.getBlockZ());
		getConfig().set("lobby.yaw", loc.getYaw());
		getConfig().set("lobby.pitch", loc.getPitch());
		saveConfig();
	}

	/**
	 * No world is stored per spawn; getSpawnPoint takes the world from the game's own entry.
	 */
	public void setSpawn(int gameid, int spawnid, Location loc) {
		this.games.set("games." + gameid + ".spawns." + spawnid + ".x", loc.getBlockX());
		this.games.set("games." + gameid + ".spawns." + spawnid + ".y", loc.getBlockY());
		this.games.set("games." + gameid + ".spawns." + spawnid + ".z", loc.getBlockZ());
		this.games.set("games." + gameid + ".spawns." + spawnid + ".yaw", loc.getYaw());
		this.games.set("games." + gameid + ".spawns." + spawnid + ".pitch", loc.getPitch());

		// The spawn is written to games.yml first and then added to the running Game, which must
		// already exist in GameManager for the last step to succeed.
		try {
			this.games.save(this.gamesFile);
		} catch (IOException e) {
			System.out.println("Unable to save games!");
		}
		GameManager.getInstance().getGame(gameid).addSpawn(loc);
	}
	/**
	 * Copies a resource from the plugin jar into a same-named file in the data folder, line by
	 * line, replacing any existing content, ending every line with a newline and echoing each line
	 * to standard output. getResourceAsStream resolves a name without a leading slash relative to
	 * this class's package.
	 */
	public void loadFile(String file){
		File target = new File(p.getDataFolder(), file);
		System.out.println("Creating file: " + target.getAbsolutePath());
		try {
			target.createNewFile();
			FileWriter out = new FileWriter(target);
			System.out.println(file);
			final InputStream is = this.getClass().getResourceAsStream(file);
			final InputStreamReader isr = new InputStreamReader(
					is);
			BufferedReader br = new BufferedReader(
					isr);
			String line;
			while ((line = br.readLine()) != null) {
				out.write(line + "\n");
				System.out.println(line);
			}
			out.flush();
			is.close();
			isr.close();
			br.close();
			out.close();
		} catch (IOException e) {
			System.out.println("Unable to load file " + target.getAbsolutePath() + "!");
		}
	}
}
