/*
 * Handles drawing on a game's wool board. On each TICK event, builders who are blocking recolour
 * the targeted board wool to the game's colour, and steps fill in blocks skipped between ticks.
 * Interact handlers act on the same click depending on the target and the item: wool off the board
 * sets the colour, TNT clears the board, and a bucket flood-fills a region. The static colour map,
 * keyed by game, is shared by the paint, pick and fill code. The brush map, keyed by player, links
 * consecutive ticks of one stroke, and a move handler keeps the builder in place.
 */
package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.SettingsManager;
import com.rc.gmt.ticker.EventTick;
import com.rc.gmt.ticker.TickType;
import com.rc.gmt.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class DrawEvents implements Listener {

	/**
	 * Each game's wool data value used for painting.
	 */
	public static HashMap<Game, Byte> color = new HashMap<Game, Byte>();
	/**
	 * Each builder's centre of the last painted block, used to fill gaps between ticks.
	 */
	public HashMap<Player, Location> oldBrushLocs = new HashMap<Player, Location>();

	/**
	 * Only runs for started games that have a builder, and only for TICK events. Each of the
	 * game's builder players is handled separately.
	 */
	@EventHandler
	public void onPlayerDraw(EventTick event){
		Game game = event.getGame();
		if(game == null) return;
		if(!game.isStarted()) return;
		if(game.getBuilder() == null) return;
		if(event.getType() != TickType.TICK) return;
		
		for(Player player:game.getBuilderPlayers()){
			try
			{
				// Releasing the block ends the stroke; dropping the stored position stops the next
				// stroke from being joined to this one.
				if(!player.isBlocking()) { oldBrushLocs.remove(player); continue; }
				
				Block block = player.getTargetBlock(null, 300);
				if(block == null) continue;
				if(block.getType() != Material.WOOL) continue;
				if(!game.getBoard().contains(block)) continue;
				// A target already in the current colour changes nothing. No sound plays and the
				// stored brush position is not moved.
				if(block.getData() == getColor(game)) continue;
				
				block.setData(getColor(game));
				
				// With an iron sword in hand the six face neighbours are painted as well, giving a
				// thicker brush; neighbours off the board are skipped.
				if(player.getItemInHand().getType() == Material.IRON_SWORD)
				{
					for(Block b:getSurroundingBlocks(block,false)){
						if(!game.getBoard().contains(b)) continue;
						b.setData(getColor(game));
					}
				}
				
				Location oldBrushLoc = oldBrushLocs.get(player);
				if(oldBrushLoc != null)
				{
					// Paint the blocks between the previous and the current brush position
					while(MathUtil.offset(oldBrushLoc, block.getLocation().add(0.5,0.5,0.5))>0.5) 
					{
						// The stored Location object itself is moved by half the vector from
						// getTraj toward the current block's centre. The move happens before the
						// board check, so an off-board step still moves the brush on.
						oldBrushLoc.add(MathUtil.getTraj(oldBrushLoc, block.getLocation().add(0.5,0.5,0.5)).multiply(0.5));
												
						Block fixBlock = oldBrushLoc.getBlock();
						if(!game.getBoard().contains(fixBlock)) continue;
						fixBlock.setData(getColor(game));
						if(player.getItemInHand().getType() != Material.IRON_SWORD) continue;
						for(Block b : getSurroundingBlocks(fixBlock,false))
						{
							if(!game.getBoard().contains(b)) continue;
							b.setData(getColor(game));
						}
					}
				
				}
				if(SettingsManager.getInstance().getConfig().getBoolean("tool-sound"))
				{
					// The sound plays for every player in the game's player map, not only the
					// builder.
					for(Player p:game.getPlayers().keySet().toArray(new Player[0]))
					{
						p.playSound(p.getLocation(), Sound.FIZZ, 0.2F, 2);
					}
				}
				
				// The block centre is stored, not its corner, so the next tick's distance test and
				// steps start from the middle of this block.
				oldBrushLocs.put(player, block.getLocation().add(0.5,0.5,0.5));
			}
			catch(IllegalStateException e)
			{
				// Target block lookup failed; skip this player
				continue;
			}
		}
	}
	
	@EventHandler
	public void onPlayerSelectColor(PlayerInteractEvent event){
		try
		{
		Player p = event.getPlayer();
		Game game = GameManager.getInstance().getGame(p);
		
		if(game == null) return;
		if(p != game.getBuilder()) return;
		
		if(event.getItem() == null) return;
		
		Block b = event.getPlayer().getTargetBlock(null, 300);
		if(b == null) return;
		if(b.getType() != Material.WOOL) return;
		// Colours are picked only from wool off the board, for this game alone.
		if(game.getBoard().contains(b)) return;
		
		
		// The pick is taken from wool the builder targets off the board. It is stored for this
		// game only, and the painting and filling code reads it back.
		color.put(game, b.getData());
		
		p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2, 1);
		}
		catch(IllegalStateException e)
		{
			// Target block lookup failed; ignore
		}
	}
	
	@EventHandler
	public void onPlayerClearBoard(PlayerInteractEvent event){
		try
		{
		Player p = event.getPlayer();
		Game game = GameManager.getInstance().getGame(p);
		
		if(game == null) return;
		if(p != game.getBuilder()) return;
		
		if(event.getItem() == null) return;
		if(p.getItemInHand().getType() != Material.TNT) return;
		
		Block b = event.getPlayer().getTargetBlock(null, 300);
		if(b == null) return;
		if(b.getType() != Material.WOOL) return;
		// Clearing needs the TNT to be aimed at wool that is part of the board.
		if(!game.getBoard().contains(b)) return;
		
		game.getBoard().clear();

		game.playSoundForAll(Sound.EXPLODE, 0.5F, 1.5F);
		}
		catch(IllegalStateException e)
		{
			// Target block lookup failed; ignore
		}
	}
	
	@EventHandler
	public void onPlayerFillBoard(PlayerInteractEvent event){
		try
		{
		Player p = event.getPlayer();
		Game game = GameManager.getInstance().getGame(p);
		
		if(game == null) return;
		if(p != game.getBuilder()) return;
		
		if(event.getItem() == null) return;
		if(p.getItemInHand().getType() != Material.BUCKET) return;
		
		Block b = event.getPlayer().getTargetBlock(null, 300);
		if(b == null) return;
		if(b.getType() != Material.WOOL) return;
		if(!game.getBoard().contains(b)) return;
		
		
		byte bColor = b.getData();
		// Filling with the colour the region already has is refused. This also keeps fillArea's
		// repaint from leaving blocks in bColor.
		if(bColor == getColor(game)) return;
		
		fillArea(game, b, bColor);
		
		game.playSoundForAll(Sound.SPLASH, 0.4F, 1.5F);
		}
		catch(IllegalStateException e)
		{
			// Target block lookup failed; ignore
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		Game game = GameManager.getInstance().getGame(p);
		
		if(game == null) return;
		if(p != game.getBuilder()) return;
		
		// With drawer-move on, the builder may roam a cube of block coordinates around the builder
		// spawn. With a spawn x of 100 and max-blocks-away 3, x from 97 to 103 is allowed and x
		// 104 teleports the builder back.
		if(SettingsManager.getInstance().getConfig().getBoolean("drawer-move"))
		{
			int blocksAway = SettingsManager.getInstance().getConfig().getInt("max-blocks-away");
			Location builderSpawn = SettingsManager.getInstance().getBuilderSpawn(game.getID());
			if(e.getTo().getBlockX() > builderSpawn.getBlockX() + blocksAway ||
					e.getTo().getBlockX() < builderSpawn.getBlockX() - blocksAway ||
					e.getTo().getBlockZ() > builderSpawn.getBlockZ() + blocksAway ||
					e.getTo().getBlockZ() < builderSpawn.getBlockZ() - blocksAway ||
					e.getTo().getBlockY() > builderSpawn.getBlockY() + blocksAway ||
					e.getTo().getBlockY() < builderSpawn.getBlockY() - blocksAway)
					{
				p.teleport(builderSpawn);
				p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
			}
		}
		else
		{
			// With drawer-move off, any change in position is undone by resetting the target to
			// the start. A move that keeps x, y and z, such as only turning the head, passes.
			if(e.getTo().getX() == e.getFrom().getX() &&
					e.getTo().getY() == e.getFrom().getY() &&
					e.getTo().getZ() == e.getFrom().getZ()) return;
			
			e.setTo(e.getFrom());
		}
		
	}
	
	public void pickColor(Player p){
		@SuppressWarnings("deprecation")
		Block b = p.getTargetBlock(null,300);
		if(b.getType() != Material.WOOL) return;
		
		setColor(GameManager.getInstance().getGame(p), b.getData());
		
	}
	
	/**
	 * With diag true it returns all 26 blocks of the surrounding 3×3×3 cube; otherwise it returns
	 * the 6 face neighbours.
	 */
	public static ArrayList<Block> getSurroundingBlocks(Block block, boolean diag){
		ArrayList<Block> blocks = new ArrayList<Block>();
		if(diag)
		{
			    for (int x = -1; x <= 1; x++) {
			        for (int y = -1; y <= 1; y++) {
			            for (int z = -1; z <= 1; z++) {
			                if (x != 0 || y != 0 || z != 0) {
			                    blocks.add(block.getRelative(x, y, z));
			                }
			            }
			        }
			    }
			    return blocks;
		}
		blocks.add(block.getRelative(BlockFace.UP));
		blocks.add(block.getRelative(BlockFace.DOWN));
		blocks.add(block.getRelative(BlockFace.NORTH));
		blocks.add(block.getRelative(BlockFace.SOUTH));
		blocks.add(block.getRelative(BlockFace.EAST));
		blocks.add(block.getRelative(BlockFace.WEST));
		return blocks;
	}
	
	/**
	 * Recursive 6-connected flood fill over board blocks of colour bColor. Each block is repainted
	 * before its neighbours are visited, so it no longer matches bColor and is not filled twice.
	 * Recursion depth grows with the size of the region.
	 */
	public void fillArea(Game game,Block block,byte bColor){
		if(block.getData() != bColor) return;
		if(!game.getBoard().contains(block)) return;
		
		
		block.setData(getColor(game));
		
		for(Block b:getSurroundingBlocks(block,false))
		{
			fillArea(game,b,bColor);
		}
	}
	
	private byte getColor(Game game){
		return color.get(game);
	}
	
	private void setColor(Game game, byte color){
		DrawEvents.color.put(game, color);
	}
}
