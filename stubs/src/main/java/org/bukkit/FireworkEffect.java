// Stand-in for the Bukkit 1.8 API (not the real server): a firework burst's shape and colours.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final Type type;
	private final List<Color> colors;

	private FireworkEffect(Type type, List<Color> colors) {
		this.type = type;
		this.colors = colors;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + colors;
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		/**
		 * Builds even with no colours, where Bukkit throws IllegalStateException.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(type, new ArrayList<Color>(colors));
		}
	}
}
