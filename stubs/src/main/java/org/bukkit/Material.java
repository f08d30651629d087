// Stand-in for the Bukkit 1.8 API (not the real server): the materials the plug-in and its config name, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), WOOD(5), GLASS(20), WOOL(35), GOLD_BLOCK(41), TNT(46), SIGN_POST(63),
	WALL_SIGN(68), EMERALD_BLOCK(133), REDSTONE_BLOCK(152), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272),
	DIAMOND_SWORD(276), GOLD_SWORD(283), SIGN(323), BUCKET(325), PAPER(339), SLIME_BALL(341), COMPASS(345), WATCH(347),
	BED(355), FIREWORK(401);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	public static Material matchMaterial(String name) {
		try {
			return getMaterial(Integer.parseInt(name));
		} catch (NumberFormatException e) {
			return valueOf(name.toUpperCase());
		}
	}
}
