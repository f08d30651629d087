package com.rc.gmt.kit.kits;

import com.rc.gmt.kit.Kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The Extra Tools kit, with nothing in hand; it costs 5000 gems.
 */
public class ExtraTools extends Kit {

	public ExtraTools() {
		super("Extra Tools", new String[] { "Can draw lines, circles and squares!" }, null, new ItemStack(Material.AIR),
				5000, KitType.EXTRA_TOOLS);
	}

}
