// Stand-in for the Bukkit 1.8 API (not the real server): a section of a YAML configuration, read and written by
// dotted paths, falling back on the root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final ConfigurationSection root;
	private final String path;

	protected ConfigurationSection(ConfigurationSection root, String path) {
		this.root = root == null ? this : root;
		this.path = path;
	}

	protected ConfigurationSection getDefaults() {
		return null;
	}

	private Object getOwn(String path) {
		ConfigurationSection section = this;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof ConfigurationSection)) {
				return null;
			}
			section = (ConfigurationSection) next;
		}
		return section.map.get(keys[keys.length - 1]);
	}

	public Object get(String path) {
		Object value = getOwn(path);
		ConfigurationSection defaults = root.getDefaults();
		if (value == null && defaults != null) {
			value = defaults.get(this.path.isEmpty() ? path : this.path + "." + path);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		ConfigurationSection section = this;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof ConfigurationSection)) {
				if (value == null) {
					return;
				}
				next = new ConfigurationSection(root, section.child(keys[i]));
				section.map.put(keys[i], next);
			}
			section = (ConfigurationSection) next;
		}
		String key = keys[keys.length - 1];
		if (value == null) {
			section.map.remove(key);
		} else if (value instanceof Map) {
			ConfigurationSection child = new ConfigurationSection(root, section.child(key));
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) value).entrySet()) {
				child.set(String.valueOf(e.getKey()), e.getValue());
			}
			section.map.put(key, child);
		} else {
			section.map.put(key, value);
		}
	}

	private String child(String key) {
		return path.isEmpty() ? key : path + "." + key;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * Counts only values set in this configuration even with copyDefaults on, where Bukkit's isSet
	 * then counts defaults as well.
	 */
	public boolean isSet(String path) {
		return getOwn(path) != null;
	}

	/**
	 * The deep flag is ignored and only this section's own keys are given, where Bukkit lists
	 * nested paths when deep is true.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/**
	 * Every item becomes text here, where Bukkit keeps only strings and boxed primitives.
	 */
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object o : list) {
				out.add(String.valueOf(o));
			}
		}
		return out;
	}

	/**
	 * The section as plain maps and lists, as YAML writes it; with copyDefaults the missing defaults are added.
	 */
	protected Map<String, Object> toMap(ConfigurationSection defaults) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (defaults != null) {
			out.putAll(defaults.toMap(null));
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object value = e.getValue();
			if (value instanceof ConfigurationSection) {
				Object d = defaults == null ? null : defaults.map.get(e.getKey());
				value = ((ConfigurationSection) value).toMap(d instanceof ConfigurationSection ? (ConfigurationSection) d : null);
			}
			out.put(e.getKey(), value);
		}
		return out;
	}
}
