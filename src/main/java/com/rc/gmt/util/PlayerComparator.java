package com.rc.gmt.util;

import java.util.Comparator;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Orders players by their score in the given map, highest first. It never answers 0, so players
 * with equal scores are both kept in a TreeMap, in the order they were put in.
 */
public class PlayerComparator implements Comparator<Player> {
	private Map<Player, Integer> base;

	public PlayerComparator(Map<Player, Integer> base) {
		this.base = base;
	}

	@Override
	public int compare(Player a, Player b) {
		if (base.get(a) > base.get(b)) {
			return -1;
		}
		return 1;
	}
}
