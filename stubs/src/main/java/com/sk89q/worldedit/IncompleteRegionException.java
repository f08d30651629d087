// Stand-in for WorldEdit 6 (not the real program).
package com.sk89q.worldedit;

public class IncompleteRegionException extends Exception {
	private static final long serialVersionUID = 1L;
}
