// Stand-in for the Bukkit 1.8 API (not the real server): loads plug-ins by their plugin.yml, enables them,
// registers their listeners and calls every handler of an event by priority, cancelled or not.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import org.bukkit.event.EventPriority;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(JavaPlugin plugin, String name) {
		plugin.init(server, name, new File(server.getFolder(), "plugins/" + name), getClass().getClassLoader());
		plugins.put(name, plugin);
	}

	/**
	 * Loads a plug-in jar (or classes folder) by its plugin.yml: its own classes come from its own loader first, so
	 * each start gets fresh ones. Its commands are registered; onEnable is then called.
	 */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null && findResource(name.replace('.', '/') + ".class") != null) {
						c = findClass(name);
					}
					return c != null ? c : super.loadClass(name, resolve);
				}
			}

			@Override
			public URL getResource(String name) {
				URL url = findResource(name);
				return url != null ? url : super.getResource(name);
			}
		};
		Map<String, Object> yml;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(server.getFolder(), "plugins/" + name), loader);
		plugins.put(name, plugin);
		if (yml.get("commands") instanceof Map) {
			for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
				server.getCommands().put(command.toLowerCase(), new PluginCommand(command, plugin));
			}
		}
		server.print("* enabling " + name + " " + yml.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		for (Plugin p : plugins.values()) {
			try {
				p.onDisable();
			} catch (RuntimeException e) {
				server.error("Error disabling " + p.getName(), e);
			}
		}
		plugins.clear();
		handlers.clear();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterTypes().length == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Object[] { listener, m, h.priority() });
			}
		}
		handlers.sort((a, b) -> ((EventPriority) a[2]).compareTo((EventPriority) b[2]));
	}

	/**
	 * A handler's exception is printed and the other handlers still run, as the host's log does.
	 */
	public void callEvent(Event event) {
		for (Object[] h : handlers.toArray(new Object[0][])) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					server.error("Could not pass " + event.getClass().getSimpleName() + " to " + m, e.getCause());
				} catch (IllegalAccessException e) {
					server.error("Could not pass " + event.getClass().getSimpleName() + " to " + m, e);
				}
			}
		}
	}
}
