package com.rc.gmt.kit.kits;

import com.rc.gmt.kit.Kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Kit of type EXTRA_TOOLS, using an AIR item and the value 5000.
 */
public class ExtraTools extends Kit {

	public ExtraTools() {
		super("Extra Tools", new String[] { "Can draw lines, circles and squares!" }, null, new ItemStack(Material.AIR),
				5000, KitType.EXTRA_TOOLS);
	}

}
