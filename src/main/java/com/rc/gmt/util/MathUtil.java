package com.rc.gmt.util;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class MathUtil {
	private static Random random = new Random();

	/**
	 * A number from 0 to max - 1.
	 */
	public static int getRandomInt(int max) {
		return random.nextInt(max);
	}

	/**
	 * The distance between the two locations.
	 */
	public static double offset(Location a, Location b) {
		return a.toVector().subtract(b.toVector()).length();
	}

	/**
	 * The unit vector pointing from one location to the other.
	 */
	public static Vector getTraj(Location from, Location to) {
		return to.toVector().subtract(from.toVector()).normalize();
	}
}
