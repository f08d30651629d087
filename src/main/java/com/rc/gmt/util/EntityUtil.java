/*
 * Finds an entity in one world by UUID with a linear scan, returning null when none matches.
 */
package com.rc.gmt.util;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Entity;

public class EntityUtil {

	public static Entity getEntity(UUID uuid, World world) {

		for (Entity e : world.getEntities()) {

			if (e.getUniqueId().equals(uuid)) {
				return e;
			}
		}

		return null;
	}

}
