// Stand-in for the Minecraft 1.8 server's console (not the real program): loads every jar in plugins/ (and the
// WorldEdit stand-in), enables it, and turns each typed line into what the host does; "stop" or the end of input
// disables the plug-ins and saves the world. Time only passes with "wait".
package org.bukkit.craftbukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Main {
	public final Server server;
	private final World world;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			server.print("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}
	};

	public Main(File folder) throws IOException {
		server = new Server(folder);
		world = server.getWorlds().get(0);
		WorldEditPlugin worldEdit = new WorldEditPlugin();
		server.getPluginManager().addPlugin(worldEdit, "WorldEdit");
		server.getCommands().put("/pos1", new PluginCommand("/pos1", worldEdit));
		server.getCommands().put("/pos2", new PluginCommand("/pos2", worldEdit));
	}

	public void loadPlugins() throws Exception {
		File[] jars = new File(server.getFolder(), "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				load(jar);
			}
		}
	}

	/**
	 * Loads and enables one plug-in jar or classes folder.
	 */
	public Plugin load(File jar) throws Exception {
		Plugin plugin = server.getPluginManager().loadPlugin(jar);
		server.takeOutput();
		return plugin;
	}

	public void stop() throws IOException {
		server.getPluginManager().disablePlugins();
		server.save();
	}

	/**
	 * Does what one line asks, and answers what was printed meanwhile.
	 */
	public String run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].startsWith("/")) {
				dispatch(console, line.trim().substring(1));
			} else if (w[0].equals("join")) {
				join(w[1], w.length > 2 && w[2].equals("op"));
			} else if (w[0].equals("quit")) {
				player(w[1]).disconnect();
			} else if (w[0].equals("setblock")) {
				Block b = block(w, 1);
				b.setType(Material.matchMaterial(w[4]));
				b.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
			} else if (w[0].equals("show")) {
				show(block(w, 1), block(w, 4));
			} else if (w[0].equals("sign")) {
				BlockState state = block(w, 1).getState();
				for (int i = 0; state instanceof Sign && i < 4; i++) {
					server.print("| " + ((Sign) state).getLine(i));
				}
			} else if (w[0].equals("entities")) {
				for (CraftEntity e : world.getSpawned()) {
					server.print("* " + e);
				}
			} else if (w[0].equals("wait")) {
				for (long t = Math.round(Double.parseDouble(w[1]) * 20); t > 0; t--) {
					tick();
				}
			} else if (w[0].equals("ping")) {
				ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
				server.getPluginManager().callEvent(ping);
				server.print("* motd: " + ping.getMotd());
			} else if (!w[0].isEmpty()) {
				act(player(w[0]), w, line.trim().substring(w[0].length()).trim());
			}
		} catch (RuntimeException e) {
			server.print("? " + line + ": " + e);
		}
		return server.takeOutput();
	}

	private CraftPlayer player(String name) {
		CraftPlayer p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return p;
	}

	private Block block(String[] w, int at) {
		return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	public void tick() {
		server.getScheduler().tick();
		for (CraftEntity e : world.getSpawned().toArray(new CraftEntity[0])) {
			e.tick();
		}
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private boolean cancelled(Event event) {
		return ((Cancellable) call(event)).isCancelled();
	}

	public void dispatch(CommandSender sender, String text) {
		String[] parts = text.split(" +");
		PluginCommand command = server.getCommands().get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
				// The real PluginCommand sends the usage text from plugin.yml here instead.
				sender.sendMessage("Usage: /" + command.getName());
			}
		} catch (RuntimeException e) {
			// The real server also tells the sender that an internal error occurred, but here only
			// server.error is called.
			server.error("Unhandled exception executing /" + text, e);
		}
	}

	/**
	 * A player connects at the world's spawn; while the whitelist is on only ops get in.
	 */
	public void join(String name, boolean op) {
		if (server.getPlayer(name) != null) {
			throw new IllegalArgumentException(name + " is already online");
		}
		// Here the op flag stands in for the whitelist, so a non-op never gets in while it is on,
		// whereas the real server admits whitelisted players. No login events fire before
		// PlayerJoinEvent either.
		if (server.hasWhitelist() && !op) {
			server.print("* " + name + " can't join: You are not white-listed on this server!");
			return;
		}
		CraftPlayer p = new CraftPlayer(name, op, new Location(world, 0.5, 64, 0.5));
		server.getPlayers().put(name, p);
		PlayerJoinEvent join = call(new PlayerJoinEvent(p, name + " joined the game"));
		if (join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) {
			server.print("* " + join.getJoinMessage());
		}
	}

	private void act(CraftPlayer p, String[] w, String rest) {
		String verb = w[1];
		if (verb.startsWith("/")) {
			dispatch(p, rest.substring(1));
		} else if (verb.equals("say")) {
			String text = rest.substring(3).trim();
			// The chat event fires synchronously and the typed text is printed as is. The real
			// server runs the event off the main thread and prints using the event's format and
			// message.
			if (!cancelled(new AsyncPlayerChatEvent(false, p, text))) {
				server.print("<" + p.getName() + "> " + text);
			}
		} else if (verb.equals("tp") || verb.equals("look")) {
			Location l = p.getLocation();
			int at = verb.equals("tp") ? 5 : 2;
			float yaw = w.length > at ? Float.parseFloat(w[at]) : l.getYaw();
			float pitch = w.length > at + 1 ? Float.parseFloat(w[at + 1]) : l.getPitch();
			if (verb.equals("tp")) {
				l = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			}
			move(p, new Location(world, l.getX(), l.getY(), l.getZ(), yaw, pitch));
		} else if (verb.equals("hold")) {
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		} else if (verb.equals("block")) {
			p.setBlocking(w[2].equals("on"));
		} else if (verb.equals("use")) {
			ItemStack item = p.getItemInHand().getType() == Material.AIR ? null : p.getItemInHand();
			Block b = p.getTargetBlock(null, 5);
			boolean hit = b.getType() != Material.AIR;
			call(new PlayerInteractEvent(p, hit ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, item, hit ? b : null, null));
		} else if (verb.equals("interact") || verb.equals("attack")) {
			Entity target = nearest(p);
			if (verb.equals("interact")) {
				call(new PlayerInteractAtEntityEvent(p, target, null));
			} else {
				server.print("* " + target + (cancelled(new EntityDamageEvent(target, 1)) ? " takes no damage" : " is hurt"));
			}
		} else if (verb.equals("click")) {
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			int slot = Integer.parseInt(w[2]);
			if (cancelled(new InventoryClickEvent(p, inv, slot))) {
				p.sendMessage("(click cancelled)");
			} else if (inv.getItem(slot) != null) {
				p.sendMessage("(took " + inv.getItem(slot) + ")");
				inv.setItem(slot, null);
			}
		} else if (verb.equals("break")) {
			Block b = block(w, 2);
			if (cancelled(new BlockBreakEvent(b, p))) {
				p.sendMessage("(can't break " + b.getType() + ")");
			} else {
				p.sendMessage("(broke " + b.getType() + ")");
				b.setType(Material.AIR);
			}
		} else if (verb.equals("damage")) {
			double damage = Double.parseDouble(w[2]);
			if (!cancelled(new EntityDamageEvent(p, damage))) {
				p.setHealth(p.getHealth() - damage);
			}
			p.sendMessage("(health " + p.getHealth() + ")");
		} else if (verb.equals("hunger")) {
			FoodLevelChangeEvent hunger = call(new FoodLevelChangeEvent(p, p.getFoodLevel() - 1));
			if (!hunger.isCancelled()) {
				p.setFoodLevel(hunger.getFoodLevel());
			}
			p.sendMessage("(food " + p.getFoodLevel() + ")");
		} else if (verb.equals("inv")) {
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			p.sendMessage("(" + inv.getName() + ", holding slot " + p.getInventory().getHeldItemSlot() + ")");
			for (int i = 0; i < inv.getSize(); i++) {
				if (inv.getItem(i) != null) {
					p.sendMessage("(" + i + ": " + inv.getItem(i) + (inv.getItem(i).getItemMeta().getLore() != null ? " " + inv.getItem(i).getItemMeta().getLore() : "") + ")");
				}
			}
		} else if (verb.equals("where")) {
			p.sendMessage("(at " + p.getLocation() + " look " + p.getLocation().getYaw() + " " + p.getLocation().getPitch()
					+ (p.isFlying() ? ", flying" : "") + ", level " + p.getLevel() + ")");
		} else if (verb.equals("board")) {
			Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			p.sendMessage("(sidebar) " + (o == null ? "none" : o.getDisplayName()));
			List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>(o == null ? new ArrayList<Map.Entry<String, Integer>>() : o.getScores().entrySet());
			lines.sort((a, b) -> b.getValue() - a.getValue());
			for (Map.Entry<String, Integer> e : lines) {
				p.sendMessage("(sidebar) " + e.getKey());
			}
		} else {
			throw new IllegalArgumentException("unknown verb " + verb);
		}
	}

	/**
	 * The player moves or turns; a cancelled move stays put, a teleport made by a handler wins, else the event's
	 * destination.
	 */
	private void move(CraftPlayer p, Location to) {
		p.takeTeleported();
		PlayerMoveEvent move = call(new PlayerMoveEvent(p, p.getLocation(), to));
		if (!p.takeTeleported() && !move.isCancelled()) {
			p.setLocation(move.getTo());
		}
	}

	private Entity nearest(CraftPlayer p) {
		Entity nearest = null;
		for (Entity e : p.getNearbyEntities(3, 3, 3)) {
			if (nearest == null || e.getLocation().distance(p.getLocation()) < nearest.getLocation().distance(p.getLocation())) {
				nearest = e;
			}
		}
		if (nearest == null) {
			throw new IllegalArgumentException("nothing within 3 blocks");
		}
		return nearest;
	}

	/**
	 * Prints a box of blocks from the top layer down: wool as its colour digit (0-f), air as '.', others as '#';
	 * one row a layer along x (or along z when the box is one block wide in x), the other axis split by spaces.
	 */
	@SuppressWarnings("deprecation")
	private void show(Block a, Block b) {
		int x1 = Math.min(a.getLocation().getBlockX(), b.getLocation().getBlockX());
		int x2 = Math.max(a.getLocation().getBlockX(), b.getLocation().getBlockX());
		int z1 = Math.min(a.getLocation().getBlockZ(), b.getLocation().getBlockZ());
		int z2 = Math.max(a.getLocation().getBlockZ(), b.getLocation().getBlockZ());
		int y1 = Math.min(a.getLocation().getBlockY(), b.getLocation().getBlockY());
		boolean alongX = x1 != x2;
		for (int y = Math.max(a.getLocation().getBlockY(), b.getLocation().getBlockY()); y >= y1; y--) {
			StringBuilder row = new StringBuilder();
			for (int u = alongX ? z1 : x1; u <= (alongX ? z2 : x2); u++) {
				for (int v = alongX ? x1 : z1; v <= (alongX ? x2 : z2); v++) {
					Block at = alongX ? world.getBlockAt(v, y, u) : world.getBlockAt(u, y, v);
					row.append(at.getType() == Material.WOOL ? Integer.toHexString(at.getData())
							: at.getType() == Material.AIR ? "." : "#");
				}
				row.append(' ');
			}
			server.print(row.toString().trim());
		}
	}

	public static void main(String[] args) throws Exception {
		Main host = new Main(new File("."));
		host.loadPlugins();
		boolean echo = System.console() == null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (echo) {
				System.out.println("> " + line);
			}
			host.run(line);
		}
		host.stop();
	}
}
