// Stand-in for the Bukkit 1.8 API (not the real server): what a mob holds.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack itemInHand;

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
