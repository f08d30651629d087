// Stand-in for the Bukkit 1.8 API (not the real server): repeating tasks that run when the server ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, Object[]> tasks = new LinkedHashMap<Integer, Object[]>();
	private int nextId = 1;
	private long currentTick;

	/**
	 * The task first runs after delay ticks (at the next tick for 0), then every period ticks.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Object[] { task, currentTick + Math.max(delay, 1), Math.max(period, 1) });
		return nextId++;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/**
	 * One server tick: every task that is due runs; one that throws is printed and stays scheduled.
	 */
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Object[]> e : tasks.entrySet().toArray(new Map.Entry[0])) {
			Object[] t = e.getValue();
			if (tasks.get(e.getKey()) != t || (Long) t[1] > currentTick) {
				continue;
			}
			t[1] = currentTick + (Long) t[2];
			try {
				((Runnable) t[0]).run();
			} catch (RuntimeException ex) {
				Bukkit.getServer().error("Task " + e.getKey() + " threw", ex);
			}
		}
	}
}
