package com.rc.gmt.kit.kits;

import com.rc.gmt.kit.Kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The Extra Time kit, shown with a watch; it costs 0 gems.
 */
public class ExtraTime extends Kit {

	public ExtraTime() {
		super("Extra Time", new String[] { "Receive +10 Seconds to draw!" }, null, new ItemStack(Material.WATCH), 0,
				KitType.EXTRA_TIME);
	}

}
