// Stand-in for the Bukkit 1.8 API (not the real server): a firework's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	public List<FireworkEffect> getEffects() {
		return effects;
	}

	public void setPower(int power) {
		this.power = power;
	}
}
