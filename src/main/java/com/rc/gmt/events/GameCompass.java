/*
 * Runs a game-selection menu. Right-clicking with the item whose type id matches game-compass-item
 * and whose display name is the aqua "Game Compass" opens the plugin's compass inventory. Clicks
 * inside that inventory are cancelled. Auto Join sends the player to the best game if it has room
 * and has not started. Any other item joins the game whose id ends its display name. Null or index
 * exceptions end either handler without action.
 */
package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import java.util.concurrent.ExecutionException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GameCompass implements Listener {
	
	private GuessMyThing plugin;
	
	public GameCompass(GuessMyThing plugin)
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) throws ExecutionException, InterruptedException{
		
		try{
		if(event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(event.getItem() == null || event.getItem().getType() == null) return;
		if(event.getItem().getType() == Material.AIR) return;
		
		// The item is matched by its numeric type id against the configured value, then by its
		// display name.
		if(event.getItem().getTypeId() != SettingsManager.getInstance().getConfig().getInt("game-compass-item")) return;
		if(event.getItem().hasItemMeta())
		{
			if(event.getItem().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Game Compass"))
			{
				event.getPlayer().openInventory(plugin.getGameCompassInv());
			}
		}
		
		}
		catch(NullPointerException | IndexOutOfBoundsException e)
		{
			return;
		}
	}
	
	@EventHandler
	public void onInvUse(InventoryClickEvent event) throws ExecutionException, InterruptedException{
		
		try{
		Player p = (Player) event.getWhoClicked();
		
		if(event.getInventory().getName() != plugin.getGameCompassInv().getName()) return;
		// The menu's items stay where they are.
		event.setCancelled(true);
		
		// A click on an empty slot closes the menu and does nothing else.
		if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || event.getCurrentItem().getType() == null)
		{
			p.closeInventory();
			return;
		}
		
		ItemStack item = event.getCurrentItem();
		if(item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Auto Join"))
		{
			// The best game must exist, not be full and not be started; otherwise the player gets
			// the no-joinable-games message.
			if((GameManager.getInstance().getBestGame() != null && !GameManager.getInstance().getBestGame().isFull()) && !GameManager.getInstance().getBestGame().isStarted())
			{
				GameManager.getInstance().autoAddPlayer(p);
				p.closeInventory();
				return;
			}
			p.closeInventory();
			p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "There are currently no joinable games!");
			p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1.0F,  1.0F);
			return;
		}
		
		// The text after the last space of the display name is the game id, so "Game 12" gives 12.
		try {
			// This parse only checks that the name ends in a number. A name without a space parses
			// whole, since lastIndexOf gives -1 and the substring starts at 0.
			Integer.parseInt(item.getItemMeta().getDisplayName().substring(item.getItemMeta().getDisplayName().lastIndexOf(' ')+1));
		} catch (NumberFormatException e) {
			p.closeInventory();
			return;
		}
	
		
		Game game = GameManager.getInstance().getGame(Integer.parseInt(item.getItemMeta().getDisplayName().substring(item.getItemMeta().getDisplayName().lastIndexOf(' ')+1)));
		if(game == null)
		{
			p.closeInventory();
		}
		else
		{
		// Full is checked before started, so a game that is both shows the full message.
		if(game.isFull())
		{
			p.closeInventory();
			p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "That game is currently full!");
			p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1.0F,  1.0F);
			return;
		}
		if(game.isStarted())
		{
			p.closeInventory();
			p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "That game is currently started!");
			p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1.0F,  1.0F);
			return;
		}
		game.addPlayer(p);
		p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F,  1.0F);
		p.closeInventory();
		return;
		}
		
		}
		catch(NullPointerException | IndexOutOfBoundsException e)
		{
			return;
		}
	
	}
}
