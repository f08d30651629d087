package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.countdowns.IntermissionCountdown;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Takes the player out of their game. Any arguments are ignored.
 */
public class Leave implements SubCommand {
	@Override
	public boolean onCommand(Player player, String[] args) {
		Game game = GameManager.getInstance().getGame(player);
		if (game == null) {
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You aren't in a game!");
			return true;
		}
		game.removePlayer(player);
		// A drawer who leaves ends the round, as when its time is up.
		if (game.getBuilder() == player) {
			game.setBuilderToNull();
			game.setWordsAllowed(false);
			game.cancelCountdowns();
			new IntermissionCountdown(game, game.getIntermissionTime());
		}
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GRAY + "/gmt leave - " + ChatColor.YELLOW + "Leave your game";
	}

	@Override
	public boolean isOp() {
		return false;
	}
}
