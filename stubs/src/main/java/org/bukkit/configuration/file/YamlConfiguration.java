// Stand-in for the Bukkit 1.8 API (not the real server): a configuration read from YAML with SnakeYAML; map keys
// come back as strings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			return loadConfiguration(r);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Object data = new Yaml().load(reader);
		if (data instanceof Map) {
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) data).entrySet()) {
				config.set(String.valueOf(e.getKey()), e.getValue());
			}
		}
		return config;
	}
}
