// Stand-in for the Bukkit 1.8 API (not the real server): slots of item stacks with a title; addItem merges
// similar stacks up to 64.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : item.clone();
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < stacks.length; i++) {
			// A null stack throws NullPointerException here, while Bukkit throws
			// IllegalArgumentException.
			int amount = stacks[i].getAmount();
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (stacks[i].isSimilar(items[s]) && items[s].getAmount() < 64) {
					// Always fills to 64, unlike Bukkit, which stops at each material's max stack
					// size.
					int moved = Math.min(amount, 64 - items[s].getAmount());
					items[s].setAmount(items[s].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (items[s] == null) {
					items[s] = stacks[i].clone();
					items[s].setAmount(Math.min(amount, 64));
					amount -= items[s].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = stacks[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public boolean contains(ItemStack item) {
		for (ItemStack i : items) {
			if (i != null && i.equals(item)) {
				return true;
			}
		}
		return false;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}
}
