/*
 * Routes the /gmt command to sub-command objects looked up by the first argument. Only players may
 * use it, and a console sender gets a refusal. The chosen sub-command receives the remaining
 * arguments and runs only if it does not require op or the player is op. With no arguments the
 * player gets a help list filtered the same way.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {
	/**
	 * Keys are matched case-sensitively, so /gmt Join finds nothing.
	 */
	private HashMap<String, SubCommand> commands = new HashMap<String, SubCommand>();

	public CommandHandler() {
		loadCommands();
	}

	private void loadCommands() {
		commands.put("join", new Join());
		commands.put("leave", new Leave());
		commands.put("create", new Create());
		commands.put("remove", new Remove());
		commands.put("start", new Start());
		commands.put("stop", new Stop());
		commands.put("setlobby", new SetLobby());
		commands.put("setgamelobby", new SetGameLobby());
		commands.put("kit", new Kit());
		commands.put("spawnkit", new SpawnKit());
		commands.put("removekit", new RemoveKit());
		commands.put("setword", new SetWord());
		commands.put("setsign", new SetSign());
		commands.put("setdrawerspawn", new SetBuilderSpawn());
		commands.put("setspawn", new SetSpawn());
		commands.put("listgames", new ListGames());

	}

	/**
	 * Returns false only for a command name other than gmt, which lets Bukkit show that command's
	 * usage.
	 */
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		String cmd = command.getName();
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		} else {
			sender.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You must be a player to use GuessMyThing!");
			return true;
		}
		if (cmd.equalsIgnoreCase("gmt")) {
			if (args != null && args.length >= 1) {
				// Drops the sub-command name: /gmt join 3 arrives as [join, 3] and is passed on as
				// [3].
				String sub = args[0];
				Vector<String> argList = new Vector<String>();
				argList.addAll(Arrays.asList(args));
				argList.remove(0);
				args = argList.toArray(new String[0]);
				if (commands.containsKey(sub)) {
					try {
						if (commands.get(sub).isOp()) {
							if (player.isOp()) {
								commands.get(sub).onCommand(player, args);
							} else {
								player.sendMessage(ChatColor.RED + "You don't have permission to use that command!");
								return true;
							}
						} else {
							commands.get(sub).onCommand(player, args);
						}
					} catch (Exception e) {
						// Any exception from a sub-command is printed, and the command still
						// counts as handled.
						e.printStackTrace();
					}
					return true;
				} else {
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Command " + sub + " doesn't exist!");
					return true;
				}
			} else {
				help(player);
				return true;
			}
		}
		return false;
	}

	/**
	 * Ops see every command and others see only non-op ones; SetWord is left out for both. The
	 * order follows HashMap iteration, so it is not fixed.
	 */
	public void help(Player p) {
		if (p.isOp()) {
			for (SubCommand cmd : commands.values()) {
				if (cmd.getClass() != SetWord.class) {
					p.sendMessage(GuessMyThing.prefix + cmd.help(p));
				}
			}
		} else if (p.isOp() == false) {
			for (SubCommand cmd : commands.values())
				if (cmd.isOp() == false)
					if (cmd.getClass() != SetWord.class) {
						p.sendMessage(GuessMyThing.prefix + cmd.help(p));
					}
		}
	}
}
