/*
 * Handles kit selection and purchase. Right-clicking a skeleton with "kit" metadata before the
 * game starts picks a kit from its custom name. It selects an owned or free kit. Otherwise it
 * fills the purchase inventory and opens it if the player has enough gems. In that inventory the
 * BUY button buys and sets the kit, then opens the PC inventory and starts a CloseInvCountdown.
 * Kit entities are also kept from taking damage or burning.
 */
package com.rc.gmt.events;

import com.rc.gems.RCGems;
import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.countdowns.CloseInvCountdown;
import com.rc.gmt.kit.Kit;
import com.rc.gmt.kit.Kit.KitType;
import com.rc.gmt.kit.KitManager;

import java.util.concurrent.ExecutionException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;

public class KitEvent implements Listener {
	
	@EventHandler
	public void onInvUse(InventoryClickEvent event) throws ExecutionException, InterruptedException{
		
		try{
		Player p = (Player) event.getWhoClicked();
		
		if(event.getInventory().getName() != KitManager.getInstance().getCPInv().getName()) return;
		
		if(event.getCurrentItem().getType() == Material.AIR || event.getCurrentItem() == null || event.getCurrentItem().getType() == null)
		{
			event.setCancelled(true);
			return;
		}
		
		ItemStack item = event.getCurrentItem();
		
		if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "CANCEL"))
		{
			p.closeInventory();
			
			return;
		}
		
		// Clicks on anything other than the CANCEL and BUY buttons return without action.
		if(!item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "BUY"))
		{
			
			return;
		}
		
		
		// The kit being bought is looked up by the display name of the item in slot 13 of the
		// purchase inventory.
		Kit kit = KitManager.getInstance().getKit(KitManager.getInstance().getCPInv().getItem(13).getItemMeta().getDisplayName());
		KitManager.getInstance().buyKit(p, kit.getType());
		// After buying, the kit is also made the player's active kit.
		KitManager.getInstance().setKit(p, kit.getType());
		p.closeInventory();
		p.openInventory(KitManager.getInstance().getPCInv());
		new CloseInvCountdown(p, 3);
		
		}
		catch(NullPointerException | IndexOutOfBoundsException e)
		{
			return;
		}
	
	}
	
	@EventHandler
	public void onEntityInteract(PlayerInteractAtEntityEvent event){
		
		Entity entity = event.getRightClicked();
		
		Player player = event.getPlayer();
		
		Game game = GameManager.getInstance().getGame(player);
		
		if(game == null) return;
		if(game.isStarted()) return;
		
		if(entity.getType() != EntityType.SKELETON) return;
				
		if(entity.hasMetadata("kit"))
		{
			// Names are matched without regard to case, and "time" is tested first, so a name
			// containing both words gives the extra time kit.
			if(entity.getCustomName().toLowerCase().contains("time")) 
			{
				if(KitManager.getInstance().getKit(player).getType() == KitType.EXTRA_TIME) return;
				// Extra time has no purchase path here. It is set only if owned or if its cost is
				// 0, and otherwise the click does nothing.
				if(KitManager.getInstance().hasKit(player, KitType.EXTRA_TIME) || KitManager.getInstance().getKit(KitType.EXTRA_TIME).getCost() == 0)
				{
				KitManager.getInstance().setKit(player, KitType.EXTRA_TIME);
				KitManager.getInstance().sendKitMessage(player, KitManager.getInstance().getKit(KitType.EXTRA_TIME));
				player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
				}
			}
			
			else if(entity.getCustomName().toLowerCase().contains("selector"))
			{
				if(KitManager.getInstance().getKit(player).getType() == KitType.SELECTOR) return;
				if(KitManager.getInstance().hasKit(player, KitType.SELECTOR))
				{
					KitManager.getInstance().setKit(player, KitType.SELECTOR);
					KitManager.getInstance().sendKitMessage(player, KitManager.getInstance().getKit(KitType.SELECTOR));
					player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
				}
				else if(RCGems.getGems(player.getName()) >= KitManager.getInstance().getKit(KitType.SELECTOR).getCost())
				{
					// The purchase inventory is filled with the selector kit's items before it
					// opens; the BUY handler then reads the kit back from slot 13.
					KitManager.getInstance().addCPITems(KitManager.getInstance().getKit(KitType.SELECTOR));
					player.openInventory(KitManager.getInstance().getCPInv());
				}
				else
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have enough gems!");
				}
			}
		}
		
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event){
		// Damage to any entity carrying "kit" metadata is cancelled, so the kit skeletons cannot
		// be killed.
		if(event.getEntity().hasMetadata("kit"))
		{
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityBurn(EntityCombustEvent event){
		// Combustion is cancelled for kit entities as well, so they do not burn.
		if(event.getEntity().hasMetadata("kit"))
		{
			event.setCancelled(true);
		}
	}
}
