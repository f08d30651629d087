/*
 * Keeps the loaded kits, the kit mobs standing in the world and the two menus used when buying a
 * kit. setup must run before anything else here, since it registers the kits and builds both
 * inventories. It then removes kit-tagged entities from the first world and respawns every mob
 * stored in the kits config. Mobs added or removed later are written to that same config at once
 * (mobs.<id> with world, x, y, z and a type number, plus kitmobs.num), so the next setup rebuilds
 * them. Each player's chosen kit lives in that player's Game, and bought kits are recorded in the
 * config under kits.<uuid>.<kit name>.
 */
package com.rc.gmt.kit;

import com.rc.gems.RCGems;
import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;
import com.rc.gmt.kit.Kit.KitType;
import com.rc.gmt.kit.kits.ExtraTime;
import com.rc.gmt.kit.kits.Selector;
import com.rc.gmt.util.ItemUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitManager {

	private ArrayList<Kit> kits = new ArrayList<Kit>();
	private ArrayList<KitMob> kitMobs = new ArrayList<KitMob>();
	/**
	 * Created eagerly, so getInstance never returns null; cp and pc stay null until setup runs.
	 */
	private static KitManager instance = new KitManager(); 
	private Inventory cp;
	private Inventory pc;
	
	@SuppressWarnings("deprecation")
	public void setup() {
		// Insertion order matters: getKit(int) is 1-based, so the stored type number 1 picks
		// ExtraTime and 2 picks Selector.
		this.kits.add(new ExtraTime());
		this.kits.add(new Selector());
		// Both menus have 54 slots, six rows of nine, matching the slot numbers used in
		// addCPITems.
		this.cp = Bukkit.createInventory(null, 54, ChatColor.DARK_GRAY + "Confirm");
		pc = Bukkit.createInventory(null, 54, ChatColor.DARK_GRAY + "Purchase Successful");
		for(int i = 0; i < pc.getSize(); i++) {
			pc.setItem(i, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "Purchase Successful"));
		}
		FileConfiguration config = SettingsManager.getInstance().getPKits();
		this.kitMobs.clear();
		int numMobs = config.getInt("kitmobs.num", 0);
		int loaded = 0;
		int mobId = 1;
		// Only the server's first world is searched, so kit mobs left in other worlds are not
		// removed here.
		for(Entity e : Bukkit.getServer().getWorlds().get(0).getEntities()) {
			if(e.hasMetadata("kit")) {
				e.remove();
			}
		}
		// Ids can have gaps after removeKitMob, so the loop counts loaded entries instead of ids;
		// with kitmobs.num 2 and entries 1 and 3, id 1 loads, id 2 is skipped, id 3 loads.
		while(loaded < numMobs) {
			if(config.isSet("mobs." + mobId + ".location.x")) {
				System.out.println("Loading Kit Mob " + mobId + " Type: " + config.getString("mobs." + mobId + ".type"));
				loaded++;
				World world = Bukkit.getServer().getWorld(config.getString("mobs." + mobId + ".world"));
				double x = config.getDouble("mobs." + mobId + ".location.x");
				double y = config.getDouble("mobs." + mobId + ".location.y");
				double z = config.getDouble("mobs." + mobId + ".location.z");
				Location loc = new Location(world, x, y, z);
				Entity newKit = spawnKit(getKit(config.getInt("mobs." + mobId + ".type")), loc);
				kitMobs.add(new KitMob(newKit, mobId));
			}
			mobId++;
		}
	}
	
	public static KitManager getInstance() {
		return instance;
	}
	
	public ArrayList<Kit> getKits() {
		return this.kits;
	}
	
	public void setKit(Player p, KitType kitType) {
		final Game game = GameManager.getInstance().getGame(p);
		final Kit kit = this.getKit(kitType);
		// Either branch ends with the player mapped to this kit. A player must already be in a
		// game, because the map is read from that player's Game.
		if(game.getPlayerKits().containsKey(p)) {
			game.getPlayerKits().replace(p, kit);
		} else {
			game.getPlayerKits().put(p, kit);
		}
		// A kit without items (null array) only changes the player's chosen kit; nothing is added
		// to the inventory.
		if(kit.getItems() != null) {
			for(ItemStack item : kit.getItems()) {
				p.getInventory().addItem(item);
			}
		}
		p.updateInventory();
		game.updateLobbyBoard();
	}
	
	public Kit getKit(String kitName) {
		for(Kit kit : getKits()) {
			// Names are compared with ==, which matches the same String instance, such as two
			// equal literals that Java interns. Returns null when no kit matches.
			if(kit.getName() == kitName) {
				return kit;
			}
		}
		return null;
	}
	
	public Kit getKit(KitType kitType) {
		if(kitType == KitType.EXTRA_TIME) {
			return getKit("Extra Time");
		} else if(kitType == KitType.SELECTOR) {
			return getKit("Selector");
		} else if(kitType == KitType.EXTRA_TOOLS) {
			return getKit("Extra Tools");
		} else {
			return null;
		}
	}
	
	public Kit getKit(Player p) {
		Game game = GameManager.getInstance().getGame(p);
		return game.getPlayerKits().get(p);
	}
	
	public Kit getKit(int i) {
		// Maps the 1-based type number stored in the config to a list position, for example 2
		// gives index 1.
		return this.kits.get(i - 1);
	}
	
	public void removeKit(Player p) {
		Game game = GameManager.getInstance().getGame(p);
		game.getPlayerKits().remove(p);
	}
	
	public void addKitMob(KitType type, Location loc) {
		FileConfiguration config = SettingsManager.getInstance().getPKits();
		int numMobs = config.getInt("kitmobs.num");
		numMobs += 1;
		config.set("kitmobs.num", numMobs);
		int mobId;
		// The new id follows the id of the last mob in the list, not the count; with mobs 1 and 3
		// left, the next is 4.
		if(kitMobs.size() == 0) {
			mobId = 1;
		} else {
			mobId = this.kitMobs.get(this.kitMobs.size() - 1).getID() + 1;
		}
		config.set("mobs." + mobId + ".world", loc.getWorld().getName());
		config.set("mobs." + mobId + ".location.x", loc.getX());
		config.set("mobs." + mobId + ".location.y", loc.getY());
		config.set("mobs." + mobId + ".location.z", loc.getZ());
		// These type numbers are the ones setup passes to getKit(int) when it respawns the mob.
		if(type == KitType.EXTRA_TIME) {
			config.set("mobs." + mobId + ".type", 1);
		} else if(type == KitType.SELECTOR) {
			config.set("mobs." + mobId + ".type", 2);
		}
		// The config is saved before spawning, so the stored entry exists even if spawning fails.
		SettingsManager.getInstance().savePKits();
		Entity kitMob = spawnKit(type, loc);
		kitMobs.add(new KitMob(kitMob, mobId ));
	}
	
	/**
	 * Removes the mob with this id from the world, the list and the file, and lowers kitmobs.num so
	 * that setup stops after the mobs that remain. Answers false when no mob has the id.
	 */
	public boolean removeKitMob(int id) {
		for(KitMob mob : this.kitMobs) {
			if(mob.getID() == id) {
				mob.getEntity().remove();
				// Returning right after removing from the list ends the for-each, which would
				// otherwise go on iterating a list changed under it.
				this.kitMobs.remove(mob);
				SettingsManager.getInstance().getPKits().set("mobs." + id, null);
				SettingsManager.getInstance().getPKits().set("kitmobs.num", this.kitMobs.size());
				SettingsManager.getInstance().savePKits();
				return true;
			}
		}
		return false;
	}
	
	public Entity spawnKit(KitType type, Location loc) {
		return getKit(type).spawn(loc);
	}
	
	public Entity spawnKit(Kit kit, Location loc) {
		return kit.spawn(loc);
	}	
	
	public boolean hasKit(Player p, KitType type) {
		Kit kit = getKit(type);
		// A missing key reads as false, so a player who never bought the kit does not own it.
		return SettingsManager.getInstance().getPKits().getBoolean("kits." + p.getUniqueId() + "." + kit.getName());
	}
	
	public void sendKitMessage(Player p, Kit kit) {
		String line = ChatColor.DARK_GREEN + "" + ChatColor.STRIKETHROUGH + "=============================================";
		p.sendMessage(line);
		p.sendMessage(ChatColor.GREEN + "Kit - " + ChatColor.WHITE + ChatColor.BOLD + kit.getName());
		for(String desc : kit.getDescription()) {
			p.sendMessage(ChatColor.GRAY + "  " + desc);
		}
		p.sendMessage(line);
		
		if(kit.getType() == KitType.EXTRA_TIME) {
			p.sendMessage(ChatColor.GRAY + "You equipped " + ChatColor.YELLOW + ChatColor.BOLD + "Extra Time Kit");
		} else if(kit.getType() == KitType.SELECTOR) {
			p.sendMessage(ChatColor.GRAY + "You equipped " + ChatColor.GREEN + ChatColor.BOLD + "Selector Kit");
		} else if(kit.getType() == KitType.EXTRA_TOOLS) {
			p.sendMessage(ChatColor.GRAY + "You equipped " + ChatColor.WHITE + ChatColor.BOLD + "Extra Tools Kit");
		}
	}
	
	public void buyKit(Player p, KitType type) {
		// Gems are taken by player name, while ownership is stored under the player's uuid.
		RCGems.removeGems(p.getName(), this.getKit(type).getCost());
        SettingsManager.getInstance().getPKits().set("kits." + p.getUniqueId() + "." + this.getKit(type).getName(), true);
        SettingsManager.getInstance().savePKits();
        p.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully purchased kit " + this.getKit(type).getName().toLowerCase() + "!");
        p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1, 1);
	}
	
	public ArrayList<KitMob> getKitMobs() {
		return this.kitMobs;
	}
	
	@SuppressWarnings("deprecation")
	public void addCPITems(Kit kit) {
		// cp is one shared inventory, so each call replaces the kit shown to everyone who has it
		// open.
		this.cp.clear();
		// Slot 13 is row 2, column 5 (13 = 1 × 9 + 4), the middle of the second row.
		this.cp.setItem(13, ItemUtil.createItemStack(Material.GOLD_BLOCK, kit.getName()));
		// The BUY blocks fill columns 1 to 4 of rows 3 to 6; 18 = 2 × 9 + 0 starts row 3.
		this.cp.setItem(18, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(19, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(20, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(21, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(27, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(28, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(29, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(30, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(36, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(37, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(38, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(39, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(45, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(46, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(47, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		this.cp.setItem(48, ItemUtil.createItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "BUY"));
		
		// The CANCEL blocks fill columns 6 to 9 of the same rows (23 = 2 × 9 + 5), leaving column
		// 5 empty as a gap.
		this.cp.setItem(23, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(24, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(25, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(26, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(32, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(33, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(34, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(35, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(41, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(42, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(43, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(44, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(50, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(51, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(52, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
		this.cp.setItem(53, ItemUtil.createItemStack(Material.REDSTONE_BLOCK, ChatColor.RED + "CANCEL"));
	}
	
	public Inventory getCPInv() {
		return this.cp;
	}
	
	public Inventory getPCInv() {
		return this.pc;
	}
	
}
