/*
 * Acts as the plugin entry point. On enable it sets up the settings, word list, games, kits and
 * signs in that order, then registers listeners, the gmt command and two repeating tasks. One task
 * rebuilds the Game Compass menu every second from the current games. The other runs the Ticker
 * every tick. The class also holds the default word list and static helpers that save and load a
 * location in a configuration section.
 */
package com.rc.gmt;

import com.rc.gmt.cmds.CommandHandler;
import com.rc.gmt.events.BreakBlock;
import com.rc.gmt.events.DrawEvents;
import com.rc.gmt.events.FoodLevel;
import com.rc.gmt.events.GameCompass;
import com.rc.gmt.events.InventoryEvents;
import com.rc.gmt.events.KitEvent;
import com.rc.gmt.events.PlayerChat;
import com.rc.gmt.events.PlayerDamage;
import com.rc.gmt.events.PlayerJoin;
import com.rc.gmt.events.PlayerLeave;
import com.rc.gmt.events.PlayerMove;
import com.rc.gmt.events.ServerPing;
import com.rc.gmt.events.SignEvents;
import com.rc.gmt.kit.KitManager;
import com.rc.gmt.sign.SignManager;
import com.rc.gmt.ticker.Ticker;
import com.rc.gmt.util.ItemUtil;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class GuessMyThing extends JavaPlugin {

	private static GuessMyThing instance;

	public static GuessMyThing getInstance() {
		return instance;
	}

	public static String prefix = ChatColor.DARK_AQUA + "[GuessMyThing] "
			+ ChatColor.RESET;
	/**
	 * The menu has 54 slots, six rows, and the repeating task in onEnable rebuilds it every
	 * second.
	 */
	public Inventory gameCompassInv;
	/**
	 * These default words are written to the words file when it has none; otherwise loadWords
	 * replaces this list's contents with the file's words.
	 */
	private static List<String> words = new ArrayList<String>(Arrays.asList(
			"Fat",
			"Lion",
			"Ants",
			"Hang",
			"Shoe",
			"Cold",
			"Baby",
			"Soup",
			"Duck",
			"Hand",
			"Math",
			"Lake",
			"Bomb",
			"Flag",
			"Boat",
			"Farm",
			"Tent",
			"Book",
			"Rice",
			"Milk",
			"Rain",
			"Rose",
			"Yawn",
			"Tail",
			"Crab",
			"Sock",
			"Beer",
			"Burn",
			"Push",
			"Cake",
			"Eggs",
			"Lava",
			"Dice",
			"Cigar",
			"Giant",
			"Sugar",
			"Horse",
			"Beard",
			"Skunk",
			"Dance",
			"Stool",
			"Anvil",
			"Panda",
			"Cheek",
			"River",
			"Paper",
			"Alien",
			"Robot",
			"Scarf",
			"Sheep",
			"Candy",
			"Puppy",
			"Apple",
			"Prize",
			"Earth",
			"Miner",
			"Beans",
			"Bacon",
			"Tower",
			"Squid",
			"Crack",
			"Camel",
			"Chest",
			"Watch",
			"Light",
			"Ruler",
			"Plant",
			"Blood",
			"Royal",
			"Melon",
			"Acorn",
			"Thief",
			"Boots",
			"Beach",
			"Couch",
			"Truck",
			"Stain",
			"Drink",
			"Witch",
			"Angel",
			"Dream",
			"Night",
			"Blood",
			"Plane",
			"Stamp",
			"Phone",
			"Horse",
			"Vomit",
			"Chair",
			"Snake",
			"Moose",
			"Skull",
			"Ankle",
			"Armor",
			"Miner",
			"Bread",
			"Cereal",
			"Zebra",
			"Smile",
			"Grapes",
			"Rabbit",
			"Sprout",
			"Forest",
			"Flower",
			"Finger",
			"Dragon",
			"Hammer",
			"Crying",
			"Turtle",
			"Stable",
			"Frozen",
			"Muffin",
			"Family",
			"Pirate",
			"Archer",
			"Pencil",
			"Pillow",
			"Shorts",
			"Spider",
			"Lizard",
			"Prison",
			"Bucket",
			"Piston",
			"Bamboo",
			"Window",
			"Summer",
			"Cookie",
			"Bikini",
			"Wizard",
			"Burger",
			"Volcano",
			"Jellyfish",
			"Capture",
			"Shotgun",
			"Garbage",
			"Snowman",
			"Toaster",
			"Creeper",
			"Battery",
			"Sunrise",
			"Autumn",
			"Tornado",
			"Rainbow",
			"Plumber",
			"Football",
			"Giraffe",
			"Blanket",
			"Unicorn",
			"Compass",
			"Rubbish",
			"Mansion",
			"Pancake",
			"Muscles",
			"America",
			"Baggage",
			"Explosion",
			"Alligator",
			"Sleeping",
			"Umbrella",
			"Balloons",
			"Confused",
			"Fighting",
			"Sideburns",
			"Stomach",
			"Computer",
			"Iceberg",
			"Keyboard",
			"Lightning",
			"Calculator",
			"Chocolate",
			"Swimming",
			"Present",
			"Orange",
			"Night",
			"Telephone",
			"Plumber",
			"Sunglasses"));

	public void onEnable() {
		gameCompassInv = Bukkit.createInventory(null, 54, ChatColor.DARK_GRAY + "Game Compass");
		// Settings come first because loadWords and the game loading in GameManager.setup read the
		// settings files.
		SettingsManager.getInstance().setup(this);
		loadWords();
		GameManager.getInstance().setup(this);
		KitManager.getInstance().setup();
		SignManager.getInstance().setup();
		// Every 20 ticks, about once a second, the menu is emptied and refilled so it follows game
		// states and player counts.
		Bukkit.getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, new Runnable() {

					@Override
					public void run() {
						removeInvItems();
						addInvItems();
					}
				}, 0, 20);
		getServer().getPluginManager().registerEvents(new BreakBlock(), this);
		getServer().getPluginManager().registerEvents(new PlayerDamage(), this);
		getServer().getPluginManager().registerEvents(new PlayerJoin(this),
				this);
		getServer().getPluginManager().registerEvents(new PlayerLeave(), this);
		getServer().getPluginManager().registerEvents(new PlayerChat(), this);
		getServer().getPluginManager().registerEvents(new FoodLevel(), this);
		getServer().getPluginManager().registerEvents(new InventoryEvents(),
				this);
		getServer().getPluginManager().registerEvents(new DrawEvents(), this);
		getServer().getPluginManager().registerEvents(new PlayerMove(), this);
		getServer().getPluginManager().registerEvents(new GameCompass(this),
				this);
		getServer().getPluginManager().registerEvents(new KitEvent(), this);
		getServer().getPluginManager().registerEvents(new SignEvents(), this);
		getServer().getPluginManager().registerEvents(new ServerPing(), this);
		// The Ticker runs every tick, starting one tick after enabling.
		getServer().getScheduler().scheduleSyncRepeatingTask(this,
				new Ticker(this), 1, 1);
		getCommand("gmt").setExecutor(new CommandHandler());
	}

	public void onDisable() {
		for (Game g : GameManager.getInstance().getGames()) {
			// Each loaded game is disabled when the plugin shuts down.
			g.disable();
		}
	}

	public WorldEditPlugin getWorldEdit() {
		Plugin worldEdit = this.getServer().getPluginManager()
				.getPlugin("WorldEdit");
		// Returns null when no plugin named WorldEdit is loaded or it isn't a WorldEditPlugin.
		if (worldEdit instanceof WorldEditPlugin) {
			return (WorldEditPlugin) worldEdit;
		} else {
			return null;
		}
	}

	public void removeInvItems() {
		gameCompassInv.clear();
	}

	/**
	 * A started game shows as one red block. Any other game shows as emerald blocks, one per
	 * player and at least one. A game with 3 players gets the first item plus 2 more, and the
	 * matching items stack to 3.
	 */
	public void addInvItems() {
		for (Game g : GameManager.getInstance().getGames()) {
			if (g.isStarted()) {
				gameCompassInv.addItem(ItemUtil.createItemStack(Material.REDSTONE_BLOCK,
						ChatColor.RED + "Game " + g.getID(),
						Arrays.asList(g.getStateString())));
			} else {
				ItemStack game = ItemUtil.createItemStack(
						Material.EMERALD_BLOCK, ChatColor.GREEN + "Game "
								+ g.getID(), Arrays.asList(g.getStateString()));
				gameCompassInv.addItem(game);
				for (int i = 0; i < g.getPlayers().size() - 1; i++) {
					gameCompassInv.addItem(game);
				}
			}
		}
		// This is set after the game items, so the last slot always holds Auto Join and replaces
		// any game item placed there.
		gameCompassInv.setItem(53,
				ItemUtil.createItemStack(Material.EMERALD_BLOCK,
						ChatColor.YELLOW + "Auto Join",
						Arrays.asList(ChatColor.GRAY
								+ "Click to auto join a game")));
	}

	public Inventory getGameCompassInv() {
		return gameCompassInv;
	}

	public ItemStack getGameCompass() {
		return ItemUtil.createItemStack(
				SettingsManager.getInstance().getConfig()
						.getInt("game-compass-item"),
				ChatColor.AQUA + "Game Compass",
				Arrays.asList(ChatColor.GRAY + "Join a game"));
	}

	public static List<String> getWords() {
		// The words file is read on each call rather than the in-memory list.
		return SettingsManager.getInstance().getWords()
				.getStringList("words");
	}

	public static void saveLocation(Location location,
			ConfigurationSection section) {
		// Only the world name and coordinates are stored; facing is dropped, so loadLocation gives
		// yaw and pitch of 0.
		section.set("world", location.getWorld().getName());
		section.set("x", location.getX());
		section.set("y", location.getY());
		section.set("z", location.getZ());
	}

	public static Location loadLocation(ConfigurationSection section) {
		// The world is looked up by name, so a world that isn't loaded yields a location with a
		// null world.
		return new Location(Bukkit.getServer().getWorld(
				section.getString("world")), section.getDouble("x"),
				section.getDouble("y"), section.getDouble("z"));
	}

	public void loadWords() {
		// Either branch ends in a save, so after a run with a missing or empty entry the file
		// holds the default list.
		if (!SettingsManager.getInstance().getWords().contains("words")
				|| SettingsManager.getInstance().getWords().getList("words")
						.isEmpty()) {
			SettingsManager.getInstance().getWords().set("words", words);
		} else {
			words.clear();
			for (String word : SettingsManager.getInstance().getWords()
					.getStringList("words")) {
				words.add(word);
			}
		}
		SettingsManager.getInstance().saveWords();
	}
}
