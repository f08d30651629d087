// Stand-in for the Bukkit 1.8 server (not the real program): one world named "world", the online players, the
// plug-ins, the scheduler, the scoreboards and the whitelist flag. What players receive is printed as "[name] ...".
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final File folder;
	private final World world = new World("world");
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final StringBuilder output = new StringBuilder();
	private boolean whitelist;

	public Server(File folder) throws IOException {
		this.folder = folder;
		Bukkit.setServer(this);
		world.load(new File(folder, "world.yml"));
	}

	public File getFolder() {
		return folder;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public List<World> getWorlds() {
		List<World> worlds = new ArrayList<World>();
		worlds.add(world);
		return worlds;
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players.values());
	}

	/**
	 * Matches the exact name only, where Bukkit's getPlayer also accepts the start of an online
	 * player's name, ignoring case.
	 */
	public CraftPlayer getPlayer(String name) {
		return players.get(name);
	}

	public Map<String, CraftPlayer> getPlayers() {
		return players;
	}

	public Map<String, PluginCommand> getCommands() {
		return commands;
	}

	public boolean hasWhitelist() {
		return whitelist;
	}

	/**
	 * Bukkit only sets the flag, while this stub also prints the change to the output.
	 */
	public void setWhitelist(boolean value) {
		whitelist = value;
		print("* whitelist " + (value ? "on" : "off"));
	}

	/**
	 * Prints a line of the console, colour codes taken out, and keeps it for takeOutput.
	 */
	public void print(String line) {
		line = ChatColor.stripColor(line);
		System.out.println(line);
		output.append(line).append('\n');
	}

	public void error(String what, Throwable t) {
		print("[error] " + what + ": " + t);
		t.printStackTrace();
	}

	public String takeOutput() {
		String s = output.toString();
		output.setLength(0);
		return s;
	}

	public void save() throws IOException {
		world.save(new File(folder, "world.yml"));
	}
}
