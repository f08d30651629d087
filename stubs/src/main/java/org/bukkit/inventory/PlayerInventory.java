// Stand-in for the Bukkit 1.8 API (not the real server): a player's 36 slots and the held hotbar slot.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	/**
	 * An empty hand holds air, never null.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item != null ? item : new ItemStack(org.bukkit.Material.AIR, 0);
	}
}
