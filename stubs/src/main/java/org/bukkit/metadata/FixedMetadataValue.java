// Stand-in for the Bukkit 1.8 API (not the real server): a metadata value set by a plug-in.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.value = value;
	}

	public Object value() {
		return value;
	}
}
