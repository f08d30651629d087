// Stand-in for the Bukkit 1.8 API (not the real server): an RGB colour.
package org.bukkit;

public final class Color {
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		return new Color((red & 255) << 16 | (green & 255) << 8 | (blue & 255));
	}

	@Override
	public String toString() {
		return String.format("#%06x", rgb);
	}
}
