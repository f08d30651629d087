// Stand-in for the RCGems plug-in (not the real program): each player's gem balance, which starts at 0 and is
// changed only by these calls.
package com.rc.gems;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

public class RCGems {
	private static final Map<String, Integer> gems = new HashMap<String, Integer>();

	public static int getGems(String name) {
		Integer balance = gems.get(name);
		return balance == null ? 0 : balance;
	}

	public static void addGems(String name, int amount) {
		gems.put(name, getGems(name) + amount);
		Bukkit.getServer().print("* gems: " + name + " +" + amount + " = " + getGems(name));
	}

	public static void removeGems(String name, double amount) {
		gems.put(name, getGems(name) - (int) amount);
		Bukkit.getServer().print("* gems: " + name + " -" + (int) amount + " = " + getGems(name));
	}
}
