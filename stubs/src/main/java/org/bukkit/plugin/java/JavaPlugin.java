// Stand-in for the Bukkit 1.8 API (not the real server): a plug-in's base class, with config.yml in its data folder
// and the config.yml of its jar as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private Server server;
	private String name;
	private File dataFolder;
	private ClassLoader loader;
	private FileConfiguration config;

	public final void init(Server server, String name, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.loader = loader;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		// Looks up the bare name only, while Bukkit also tries the name prefixed with the
		// plug-in's name and a colon.
		PluginCommand command = server.getCommands().get(name.toLowerCase());
		return command != null && command.getPlugin() == this ? command : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = loader.getResourceAsStream("config.yml");
		if (defaults != null) {
			// Reads the defaults in the platform charset, where Bukkit reads them as UTF-8.
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults)));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			server.error("Could not save config.yml of " + name, e);
		}
	}

	/**
	 * Writes the jar's config.yml to the data folder when none is there yet.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		try (InputStream in = loader.getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			server.error("Could not save config.yml of " + name, e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
