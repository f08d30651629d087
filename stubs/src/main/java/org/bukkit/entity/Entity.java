// Stand-in for the Bukkit 1.8 API (not the real server): an entity of the world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public interface Entity {
	EntityType getType();

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	List<Entity> getNearbyEntities(double x, double y, double z);

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void setFireTicks(int ticks);

	boolean hasMetadata(String key);

	void setMetadata(String key, MetadataValue value);

	void remove();
}
