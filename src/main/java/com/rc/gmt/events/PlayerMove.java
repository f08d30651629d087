package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event)
	{
		Player p = event.getPlayer();
		Game game = GameManager.getInstance().getGame(p);
		
		if(game == null) return;
		if(game.getState() != Game.GameState.INGAME) return;
		
		// Checks whether the block one east or one south of the block the player moves to is in the
		// board's stored locations.
		if(game.getBoard().getLocs().contains(event.getTo().getBlock().getLocation().add(1, 0, 0)) || game.getBoard().getLocs().contains(event.getTo().getBlock().getLocation().add(0, 0, 1)))
		{
			// A message is sent on every move event.
			p.sendMessage(ChatColor.RED + "Near");
			p.getLocation().getDirection().multiply(-1);
		}
		else
		{
			p.sendMessage(ChatColor.RED + "Not near!");
		}
	}
}
