// Stand-in for the Bukkit 1.8 API (not the real server): a mob or a player.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Entity {
	EntityEquipment getEquipment();

	void setRemoveWhenFarAway(boolean remove);

	void setHealth(double health);

	@Deprecated
	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
