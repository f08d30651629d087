// Stand-in for NMS v1_8_R1 (not the real server): named integer tags.
package net.minecraft.server.v1_8_R1;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Integer> ints = new HashMap<String, Integer>();

	public void setInt(String key, int value) {
		ints.put(key, value);
	}

	public int getInt(String key) {
		Integer value = ints.get(key);
		return value == null ? 0 : value;
	}
}
