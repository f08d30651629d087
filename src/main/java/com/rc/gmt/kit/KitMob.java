package com.rc.gmt.kit;

import org.bukkit.entity.Entity;

/**
 * Pairs a spawned kit mob with the id of its entry in the kits config.
 */
public class KitMob {

	private Entity entity;
	private int ID;
	
	public KitMob(Entity kitMob, int ID) {
		this.entity = kitMob;
		this.ID = ID;
	}
	
	public Entity getEntity() {
		return this.entity;
	}
	
	public int getID() {
		return this.ID;
	}
	
}
