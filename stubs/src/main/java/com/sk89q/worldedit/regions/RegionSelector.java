// Stand-in for WorldEdit 6 (not the real program): hands out the selected region.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.IncompleteRegionException;

public class RegionSelector {
	private final Region region;

	public RegionSelector(Region region) {
		this.region = region;
	}

	public Region getRegion() throws IncompleteRegionException {
		if (region == null) {
			throw new IncompleteRegionException();
		}
		return region;
	}
}
