// Stand-in for CraftBukkit v1_8_R1 (not the real server): an online player of the stand-in host. What the player
// is sent is printed on the console as "[name] ...".
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Nothing reaches a client: sendMessage prints to the console, and updateInventory and playSound
 * do nothing. setGameMode only stores the mode and fires no PlayerGameModeChangeEvent, as the real
 * CraftPlayer does.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private int level;
	private boolean allowFlight;
	private boolean flying;
	private boolean blocking;
	private boolean teleported;

	/**
	 * The UUID is the offline-mode one, made from the name, so it stays the same across restarts.
	 */
	public CraftPlayer(String name, boolean op, Location location) {
		super(EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
				new EntityPlayer(name));
		this.name = name;
		this.op = op;
	}

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) super.getHandle();
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	@Override
	public boolean teleport(Location location) {
		super.teleport(location);
		teleported = true;
		sendMessage("(teleported to " + getLocation() + ")");
		return true;
	}

	/**
	 * Whether the player was teleported since the last call.
	 */
	public boolean takeTeleported() {
		boolean t = teleported;
		teleported = false;
		return t;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("(opened " + inventory.getName() + ")");
	}

	public void closeInventory() {
		if (open != null) {
			sendMessage("(closed " + open.getName() + ")");
		}
		open = null;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		// Asking to fly without allowFlight quietly leaves flying false, whereas the real
		// CraftPlayer throws IllegalArgumentException.
		flying = value && allowFlight;
	}

	public boolean isBlocking() {
		return blocking && getItemInHand().getType().name().endsWith("_SWORD");
	}

	public void setBlocking(boolean value) {
		blocking = value;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void updateInventory() {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/**
	 * No PlayerKickEvent fires here, unlike a real kick; only the quit path runs.
	 */
	public void kickPlayer(String message) {
		sendMessage("(kicked: " + message + ")");
		disconnect();
	}

	/**
	 * The player leaves: PlayerQuitEvent, its quit message, then off the online list.
	 */
	public void disconnect() {
		PlayerQuitEvent quit = new PlayerQuitEvent(this, name + " left the game");
		Bukkit.getServer().getPluginManager().callEvent(quit);
		if (quit.getQuitMessage() != null && !quit.getQuitMessage().isEmpty()) {
			Bukkit.getServer().print("* " + quit.getQuitMessage());
		}
		Bukkit.getServer().getPlayers().remove(name);
	}

	@Override
	public int hashCode() {
		return getUniqueId().hashCode();
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
