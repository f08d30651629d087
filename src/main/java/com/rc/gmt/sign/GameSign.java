/*
 * Holds a sign block with its game and ID, and rewrites the sign's lower lines from that game.
 */
package com.rc.gmt.sign;

import com.rc.gmt.Game;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;

public class GameSign {

	private Sign sign;
	private Game game;
	private int ID;

	public GameSign(Sign sign, Game game, int ID) {
		this.sign = sign;
		this.game = game;
		this.ID = ID;
	}
	
	public GameSign (Sign sign, int ID) {
		this.sign = sign;
		this.ID = ID;
	}

	public Sign getSign() {
		return sign;
	}
	
	public Game getGame() {
		return game;
	}
	
	public int getID() {
		return ID;
	}
	
	public void update() {
		sign.setLine(2, game.getStateString());
		sign.setLine(3, "" + ChatColor.BLUE + game.getPlayers().size() + "/" + game.getMaxPlayers());
		sign.update();
	}
}
