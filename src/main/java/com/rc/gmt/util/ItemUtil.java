/*
 * Builds named item stacks. Each overload ends in the three-argument Material form, which writes
 * the name and optional lore into the item's meta and sets the meta back on the stack. The int
 * forms look the material up by its numeric ID first.
 */
package com.rc.gmt.util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

	public static ItemStack createItemStack(Material material, String name) {
		return createItemStack(material, name, null);
	}

	/**
	 * The name is stored as given, so it reads back as the same String.
	 */
	public static ItemStack createItemStack(Material material, String name, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// A null lore leaves the meta's lore untouched, and the two-argument overloads rely on
		// this.
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}

	@SuppressWarnings("deprecation")
	public static ItemStack createItemStack(int id, String name) {
		return createItemStack(Material.getMaterial(id), name, null);
	}

	@SuppressWarnings("deprecation")
	public static ItemStack createItemStack(int id, String name, List<String> lore) {
		return createItemStack(Material.getMaterial(id), name, lore);
	}
}
