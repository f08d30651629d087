// Stand-in for the Bukkit 1.8 API (not the real server): one world of blocks (a material, a data byte and, for
// signs, four lines) and entities. Its blocks are kept in the run folder across a stop and start.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class World {
	private final String name;
	private final Map<String, Object[]> blocks = new HashMap<String, Object[]>();
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/**
	 * The block's material, data byte and sign lines; air where nothing is set.
	 */
	public Object[] getData(int x, int y, int z) {
		Object[] b = blocks.get(x + "," + y + "," + z);
		return b != null ? b : new Object[] { Material.AIR, (byte) 0, null };
	}

	public void setData(int x, int y, int z, Material type, byte data, String[] lines) {
		if (type == Material.AIR) {
			blocks.remove(x + "," + y + "," + z);
		} else {
			blocks.put(x + "," + y + "," + z, new Object[] { type, data, lines });
		}
	}

	public List<Entity> getEntities() {
		List<Entity> all = new ArrayList<Entity>(entities);
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			if (p.getWorld() == this) {
				all.add(p);
			}
		}
		return all;
	}

	public List<CraftEntity> getSpawned() {
		return entities;
	}

	/**
	 * Every type but a firework becomes a plain living entity here, where Bukkit creates the
	 * entity class that the type names.
	 */
	public Entity spawnEntity(Location loc, EntityType type) {
		CraftEntity e = type == EntityType.FIREWORK ? new CraftFirework(loc) : new CraftLivingEntity(type, loc);
		entities.add(e);
		return e;
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException {
		if (!file.exists()) {
			return;
		}
		try (FileReader in = new FileReader(file)) {
			Map<String, List<Object>> saved = new Yaml().load(in);
			if (saved != null) {
				for (Map.Entry<String, List<Object>> e : saved.entrySet()) {
					List<Object> v = e.getValue();
					String[] lines = v.size() > 2 ? ((List<String>) v.get(2)).toArray(new String[4]) : null;
					blocks.put(e.getKey(), new Object[] { Material.valueOf((String) v.get(0)),
							((Number) v.get(1)).byteValue(), lines });
				}
			}
		}
	}

	public void save(File file) throws IOException {
		Map<String, List<Object>> out = new LinkedHashMap<String, List<Object>>();
		for (Map.Entry<String, Object[]> e : blocks.entrySet()) {
			List<Object> v = new ArrayList<Object>();
			v.add(((Material) e.getValue()[0]).name());
			v.add((int) (Byte) e.getValue()[1]);
			if (e.getValue()[2] != null) {
				v.add(java.util.Arrays.asList((String[]) e.getValue()[2]));
			}
			out.put(e.getKey(), v);
		}
		try (FileWriter w = new FileWriter(file)) {
			new Yaml().dump(out, w);
		}
	}
}
