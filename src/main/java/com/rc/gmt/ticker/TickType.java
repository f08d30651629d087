package com.rc.gmt.ticker;

public enum TickType {
	/**
	 * Every server tick: its interval is 0 milliseconds, so it has always elapsed.
	 */
	TICK(0);

	private long interval;
	private long last = 0;

	private TickType(long interval) {
		this.interval = interval;
	}

	/**
	 * Whether the interval has passed since this type last elapsed.
	 */
	public boolean Elapsed() {
		if (System.currentTimeMillis() - last < interval) {
			return false;
		}
		last = System.currentTimeMillis();
		return true;
	}
}
