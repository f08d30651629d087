package com.rc.gmt.kit.kits;

import com.rc.gmt.kit.Kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Kit of type EXTRA_TIME; it passes 0 where the other kits pass 2000 or 5000.
 */
public class ExtraTime extends Kit {

	public ExtraTime() {
		super("Extra Time", new String[] { "Receive +10 Seconds to draw!" }, null, new ItemStack(Material.WATCH), 0,
				KitType.EXTRA_TIME);
	}

}
