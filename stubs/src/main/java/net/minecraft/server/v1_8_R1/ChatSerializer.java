// Stand-in for NMS v1_8_R1 (not the real server): reads chat JSON with Gson; malformed JSON throws.
package net.minecraft.server.v1_8_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ChatSerializer {

	/**
	 * Flattens JSON to plain text, click values in braces, where the server builds a styled
	 * component.
	 */
	public static IChatBaseComponent a(String json) {
		final String text = read(JsonParser.parseString(json));
		return () -> text;
	}

	private static String read(JsonElement e) {
		if (!e.isJsonObject()) {
			return e.getAsString();
		}
		JsonObject o = e.getAsJsonObject();
		StringBuilder text = new StringBuilder(o.has("text") ? o.get("text").getAsString() : "");
		if (o.has("clickEvent")) {
			text.append(" {").append(o.getAsJsonObject("clickEvent").get("value").getAsString()).append("}");
		}
		if (o.has("extra")) {
			for (JsonElement extra : o.getAsJsonArray("extra")) {
				text.append(read(extra));
			}
		}
		return text.toString();
	}
}
