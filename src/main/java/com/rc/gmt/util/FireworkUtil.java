/*
 * Spawns one firework at a given location and gives it a single effect of random type and colour,
 * with flight power 1.
 */
package com.rc.gmt.util;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkUtil {

	/**
	 * Launches a firework with a random effect type and colour at the location.
	 */
	public static void launchRandomFirework(Location loc) {
		Random r = new Random();
		Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		FireworkMeta meta = fw.getFireworkMeta();
		FireworkEffect.Type[] types = FireworkEffect.Type.values();
		// The effect type is drawn from all values of the enum, and each RGB channel is drawn from
		// 0 to 255.
		meta.addEffect(FireworkEffect.builder().with(types[r.nextInt(types.length)])
				.withColor(Color.fromRGB(r.nextInt(256), r.nextInt(256), r.nextInt(256))).build());
		meta.setPower(1);
		fw.setFireworkMeta(meta);
	}
}
