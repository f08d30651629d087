// Stand-in for CraftBukkit v1_8_R1 (not the real server): a mob, or a player, that looks around.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.util.Vector;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private final EntityEquipment equipment = new EntityEquipment();
	private double health = 20;

	public CraftLivingEntity(EntityType type, Location location) {
		this(type, location, UUID.randomUUID(), new net.minecraft.server.v1_8_R1.Entity());
	}

	protected CraftLivingEntity(EntityType type, Location location, UUID uuid, net.minecraft.server.v1_8_R1.Entity handle) {
		super(type, location, uuid, handle);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public void setRemoveWhenFarAway(boolean remove) {
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	/**
	 * Walks the look ray from the eyes (1.62 above the feet) to the first block that isn't air within maxDistance;
	 * without one, the last block reached.
	 */
	@Deprecated
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getLocation().add(0, 1.62, 0);
		Vector dir = eye.getDirection();
		Block last = null;
		for (double d = 0; d <= maxDistance; d += 0.05) {
			Block b = new Location(eye.getWorld(), eye.getX() + dir.getX() * d, eye.getY() + dir.getY() * d,
					eye.getZ() + dir.getZ() * d).getBlock();
			if (!b.equals(last)) {
				last = b;
				if (b.getType() != Material.AIR) {
					return b;
				}
			}
		}
		return last;
	}
}
