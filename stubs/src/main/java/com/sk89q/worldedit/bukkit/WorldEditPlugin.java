// Stand-in for WorldEdit 6 (not the real program): //pos1 and //pos2 set the corners of a player's cuboid
// selection at the player's block.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.bukkit.selections.CuboidSelection;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
	private final Map<String, Location[]> selections = new HashMap<String, Location[]>();

	/**
	 * Null until both corners are set.
	 */
	public Selection getSelection(Player player) {
		Location[] corners = selections.get(player.getName());
		if (corners == null || corners[0] == null || corners[1] == null) {
			return null;
		}
		return new CuboidSelection(corners[0].getWorld(), corners[0], corners[1]);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command must be used by a player.");
			return true;
		}
		Player player = (Player) sender;
		Location[] corners = selections.computeIfAbsent(player.getName(), k -> new Location[2]);
		// Any command other than /pos1 sets the second corner in this stub, whereas the real
		// WorldEdit plug-in runs each of its own commands.
		int corner = command.getName().equals("/pos1") ? 0 : 1;
		corners[corner] = player.getLocation().getBlock().getLocation();
		player.sendMessage((corner == 0 ? "First" : "Second") + " position set to " + corners[corner] + ".");
		return true;
	}
}
