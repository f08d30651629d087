// Stand-in for CraftBukkit v1_8_R1 (not the real server): an entity of the stand-in world, with its NMS handle.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.metadata.MetadataValue;

/**
 * Entities keep only a location, name, fire time and metadata, and they move only when teleported.
 * A skeleton is offered fire every 20 ticks while it isn't burning, with none of the real server's
 * checks of sunlight, sky or time of day.
 */
public class CraftEntity implements Entity {
	private final EntityType type;
	private final UUID uuid;
	private final net.minecraft.server.v1_8_R1.Entity handle;
	private final Map<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();
	private Location location;
	private String customName;
	private int fireTicks;
	protected int ticksLived;

	public CraftEntity(EntityType type, Location location, UUID uuid, net.minecraft.server.v1_8_R1.Entity handle) {
		this.type = type;
		this.location = location.clone();
		this.uuid = uuid;
		this.handle = handle;
	}

	public net.minecraft.server.v1_8_R1.Entity getHandle() {
		return handle;
	}

	public EntityType getType() {
		return type;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * A location without a world keeps the entity's world.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		if (location.getWorld() == null) {
			location.setWorld(Bukkit.getServer().getWorlds().get(0));
		}
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.getLocation();
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/**
	 * The flag is ignored.
	 */
	public void setCustomNameVisible(boolean flag) {
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, value);
	}

	public void remove() {
		getWorld().getSpawned().remove(this);
	}

	/**
	 * One server tick: fire burns down, and a skeleton in daylight catches fire unless its EntityCombustEvent is
	 * cancelled.
	 */
	public void tick() {
		ticksLived++;
		if (fireTicks > 0) {
			fireTicks--;
		} else if (type == EntityType.SKELETON && ticksLived % 20 == 0) {
			EntityCombustEvent burn = new EntityCombustEvent(this, 8);
			Bukkit.getServer().getPluginManager().callEvent(burn);
			if (!burn.isCancelled()) {
				fireTicks = 160;
			}
		}
	}

	@Override
	public String toString() {
		return type + (customName != null ? " \"" + customName + "\"" : "") + " at " + location + handle
				+ (fireTicks > 0 ? " burning" : "") + (metadata.isEmpty() ? "" : " metadata " + metadata.keySet());
	}
}
