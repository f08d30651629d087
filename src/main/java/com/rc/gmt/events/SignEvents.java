package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignEvents implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent evt) {
		// A click with no block, such as on air, throws NullPointerException here; the outer catch
		// ends the handler quietly.
		try {
			if(!(evt.getClickedBlock().getState() instanceof Sign)) {
				return;
			}
			Sign sign = (Sign) evt.getClickedBlock().getState();
			if(evt.getAction() != Action.RIGHT_CLICK_BLOCK) {
				return;
			}
			// The first two characters of line 0 are skipped, so any two-character prefix may come
			// before the dark-aqua "[GuessMyThing]" tag; a shorter line ends the handler quietly.
			if(!sign.getLine(0).substring(2, sign.getLine(0).length()).equals(ChatColor.DARK_AQUA + "[GuessMyThing]")) {
				return;
			}
			if(sign.getLine(1).contains("Auto Join")) {
				GameManager.getInstance().autoAddPlayer(evt.getPlayer());
				return;
			}
			try {
				// The text after the last space of line 1 is parsed, so "Game 12" joins game 12.
				Integer.parseInt(sign.getLine(1).substring(sign.getLine(1).lastIndexOf(' ') + 1));
			} catch(NumberFormatException ex) {
				System.out.println(sign.getLine(1).substring(sign.getLine(1).lastIndexOf(' ') + 1) + " isn't a number!");
				return;
			}
			int id = Integer.parseInt(sign.getLine(1).substring(sign.getLine(1).lastIndexOf(' ') + 1));
			Game game = GameManager.getInstance().getGame(id);
			if(game != null) {
				game.addPlayer(evt.getPlayer());
			}
		} catch(NullPointerException | IndexOutOfBoundsException ex) {
		}
	}
	
}
