// Stand-in for CraftBukkit v1_8_R1 (not the real server): a firework that bursts a second and a half after launch.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
	private FireworkMeta meta = new FireworkMeta();

	public CraftFirework(Location location) {
		super(EntityType.FIREWORK, location, UUID.randomUUID(), new net.minecraft.server.v1_8_R1.Entity());
	}

	public FireworkMeta getFireworkMeta() {
		return (FireworkMeta) meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		Bukkit.getServer().print("* firework launched at " + getLocation() + ": " + meta.getEffects());
	}

	@Override
	public void tick() {
		if (++ticksLived > 30) {
			remove();
		}
	}
}
