// Stand-in for the Bukkit 1.8 API (not the real server): a named command.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
