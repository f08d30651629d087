/*
 * Holds one purchasable kit (name, description lines, items, held item, cost, type) and spawns the
 * mob that stands for it in the world. spawn creates a skeleton at the given location, gives it a
 * coloured name chosen by type, puts the held item in its hand, keeps it from despawning when
 * players are far away, and tags it with "kit" metadata. It then runs noAI and silence, which each
 * write one integer flag into the entity's NBT tag.
 */
package com.rc.gmt.kit;

import com.rc.gmt.GameManager;

import net.minecraft.server.v1_8_R1.NBTTagCompound;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class Kit {
	
	private String name;
	/**
	 * Each element becomes its own indented gray chat line in KitManager.sendKitMessage.
	 */
	private String[] description;
	private ItemStack[] items;
	private ItemStack itemInHand;
	/**
	 * Deducted in gems by KitManager.buyKit and shown on the Selector mob's name.
	 */
	private double cost;
	private KitType kitType;
	
	public enum KitType {
		EXTRA_TIME, SELECTOR, EXTRA_TOOLS
	}
	
	public Kit(String name, String[] description, ItemStack[] items, ItemStack itemInHand, double cost, KitType kitType) {
		this.name = name;
		this.description = description;
		this.items = items;
		this.itemInHand = itemInHand;
		this.cost = cost;
		this.kitType = kitType;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String[] getDescription() {
		return this.description;
	}
	
	public ItemStack[] getItems() {
		return this.items;
	}
	
	public ItemStack getItemInHand() {
		return this.itemInHand;
	}
	
	public double getCost() {
		return this.cost;
	}
	
	public KitType getType() {
		return this.kitType;
	}
	
	public Entity spawn(Location loc) {
		LivingEntity kit = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
		if(kitType == KitType.EXTRA_TIME) {
			kit.setCustomName(ChatColor.YELLOW.toString() + ChatColor.BOLD + "Extra Time Kit");
		} else if(kitType == KitType.SELECTOR) {
			// Only the Selector name shows the price; a double is concatenated with its decimal,
			// so a cost of 500 displays as "Selector Kit 500.0".
			kit.setCustomName(ChatColor.GREEN.toString() + ChatColor.BOLD + "Selector Kit " + ChatColor.RED.toString() + ChatColor.BOLD + cost);
		} else if(kitType == KitType.EXTRA_TOOLS) {
			kit.setCustomName(ChatColor.WHITE.toString() + ChatColor.BOLD + "Extra Tools Kit");
		}
		kit.setCustomNameVisible(true);
		kit.getEquipment().setItemInHand(this.itemInHand);
		kit.setRemoveWhenFarAway(false);
		// KitManager.setup finds mobs by this "kit" key and removes them before it respawns the
		// stored ones.
		kit.setMetadata("kit", new FixedMetadataValue(GameManager.getInstance().getPlugin(), true));
		this.noAI(kit);
		this.silence(kit);
		return kit;
	}
	
	public void noAI(Entity bukkitEntity) {
        net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) bukkitEntity).getHandle();
        NBTTagCompound tag = nmsEntity.getNBTTag();
        // A missing tag is replaced by an empty compound, so the handle calls and setInt always
        // receive an object.
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        nmsEntity.c(tag);
        tag.setInt("NoAI", 1);
        nmsEntity.f(tag);
	}
	
	public void silence(Entity bukkitEntity) {
		net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) bukkitEntity).getHandle();
        NBTTagCompound tag = nmsEntity.getNBTTag();
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        nmsEntity.c(tag);
        tag.setInt("Silent", 1);
        nmsEntity.f(tag);
	}
	
}
