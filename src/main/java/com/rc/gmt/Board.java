/*
 * Models a cuboid drawing board between two corner locations and answers containment, fill and
 * block-listing queries about it. Containment and filling go through a WorldEdit CuboidSelection
 * that is rebuilt from the corners in the min corner's world. The block and location lists are
 * built from the same corners by LocationUtil.
 */
package com.rc.gmt;

import com.rc.gmt.util.LocationUtil;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.LocalWorld;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;
import com.sk89q.worldedit.regions.Region;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Board {

	Location min;
	Location max;

	public Board(Location min, Location max) {
		this.max = max;
		this.min = min;
	}

	public boolean contains(Block b) {
		return this.getArea().contains(b.getLocation());
	}

	public boolean contains(Location loc) {
		return this.getArea().contains(loc);
	}

	/**
	 * A new selection is built on every call, so the two corners are the only state and nothing is
	 * cached.
	 */
	public CuboidSelection getArea() {
		return new CuboidSelection(min.getWorld(), min, max);
	}

	public void set(Material m, int data) {
		Region region = null;
		try {
			// If the region can't be formed, the exception is only printed and region stays null
			// when setBlocks runs.
			region = this.getArea().getRegionSelector().getRegion();
		} catch (IncompleteRegionException e) {
			e.printStackTrace();
		}
		LocalWorld lw = BukkitUtil.getLocalWorld(this.getArea().getWorld());
		EditSession editSession = WorldEdit.getInstance()
				.getEditSessionFactory().getEditSession(lw, -1);
		BaseBlock bb = new BaseBlock(m.getId(), data);
		try {
			editSession.setBlocks(region, bb);
		} catch (MaxChangedBlocksException e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		// Wool with data 0 is white wool, so clearing paints the whole board white.
		this.set(Material.WOOL, 0);
	}

	public Location getMax() {
		return max;
	}

	public Location getMin() {
		return min;
	}

	public ArrayList<Block> getBlocks() {
		return LocationUtil.toRectBlocks(min, max);
	}

	public ArrayList<Location> getLocs() {
		return LocationUtil.toRectLocs(min, max);
	}

	public World getWorld() {
		return this.getArea().getWorld();
	}
}
