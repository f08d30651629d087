// Stand-in for the Bukkit 1.8 API (not the real server): a player's body, with its inventory.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
	String getName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	void openInventory(Inventory inventory);

	void closeInventory();

	void setGameMode(GameMode mode);

	boolean isBlocking();
}
