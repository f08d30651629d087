/*
 * Drives a server through text verbs to check the drawer's painting tools and where the drawer may
 * stand. Each test starts a host, acts as named players and compares printed output with expected
 * text, such as the rows of cells that "show" prints for a box of blocks. The host is then
 * stopped.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The drawer's tools on the board, and where the drawer may go.
 */
public class DrawingTest {

	@Test
	public void drawerPaintsPicksAColourFillsAndClears() throws Exception {
		Host host = Play.host();
		assertTrue(Play.start(host, "dra", "drb").contains("Round 1: dra is drawing!"));
		host.run("dra block on", "wait 0.05", "dra look 22 0", "wait 0.05", "dra block off", "wait 0.05");
		// Painting while the view turns to yaw 22 marks four cells in row y 69, at x 2 to 5.
		assertEquals("00ffff0000\n", host.run("show 0 69 0 9 69 0"));
		host.run("dra hold 1", "dra look 0 -10", "dra block on", "wait 0.05", "dra block off", "wait 0.05");
		// With slot 1 and the view raised by 10, one new cell appears at x 5 and three at x 4 to 6
		// in rows y 70 and 71. The y 69 row keeps its four cells.
		assertEquals("00000f0000\n0000fff000\n00ffff0000\n", host.run("show 0 69 0 9 71 0"));
		// The first use, made while a wool block is in view, takes that block's colour; the block
		// is then removed. The fill from slot 2 therefore recolours the shape, and every f cell
		// below reads e.
		host.run("setblock 5 69 -3 WOOL 14", "dra look 0 0", "dra use", "setblock 5 69 -3 AIR", "dra hold 2", "dra use");
		assertEquals("00000e0000\n0000eee000\n00eeee0000\n", host.run("show 0 69 0 9 71 0"));
		host.run("dra hold 3", "dra use");
		// After slot 3 is used, all ten rows of the 10x10 board read ten zeros.
		assertTrue(host.run("show 0 64 0 9 73 0").matches("(0{10}\n){10}"));
		host.stop();
	}

	@Test
	public void fillStopsAtOtherColoursAndTheEdgeAndNothingOffTheBoardIsPainted() throws Exception {
		Host host = Play.host();
		Play.start(host, "dra", "drb");
		// A column of wool at x 3, the full board height, splits the board so that a fill from the
		// middle must stop there.
		for (int y = 64; y < 74; y++) {
			host.run("setblock 3 " + y + " 0 WOOL 14");
		}
		// Wool just past the board at x 10 and at y 74, and wool in view at 5 69 -3, check that
		// neither painting nor the fill reaches outside the board.
		host.run("setblock 10 69 0 WOOL 0", "setblock 5 74 0 WOOL 0", "setblock 5 69 -3 WOOL 0");
		host.run("dra hold 1", "dra look -35 0", "dra block on", "wait 0.05", "dra look 0 0", "wait 0.05", "dra block off");
		assertEquals("0\n", host.run("show 5 69 -3 5 69 -3"));
		String out = host.run("setblock 5 69 -3 AIR", "dra hold 2", "dra use", "dra use");
		assertFalse(out.contains("error"), out);
		// In row y 69, x 3 keeps the column's e and x 4 to 9 are filled with f; x 0 to 2 and x 10
		// stay 0. A second use of the fill must print no error.
		assertEquals("000effffff0\n", host.run("show 0 69 0 10 69 0"));
		assertEquals("0\n", host.run("show 5 74 0 5 74 0"));
		host.stop();
	}

	@Test
	public void drawerFarFromTheSpawnIsSentBackOrCanOnlyTurn() throws Exception {
		Host host = Play.host();
		assertTrue(Play.start(host, "dra", "drb").contains("Round 1: dra is drawing!"));
		// Moves up to 3 blocks from the drawer spawn at 5 68 -6 along each axis, such as 8 71 -3,
		// and plain turns do not send the drawer back.
		assertFalse(host.run("dra tp 8 71 -3", "dra look 10 0", "dra tp 2 65 -9", "dra look 0 0").contains("teleported"));
		// Each far point is 4 blocks from the spawn along one axis, and each one sends the drawer
		// back to the spawn.
		for (String far : new String[] { "9 68 -6", "1 68 -6", "5 72 -6", "5 64 -6", "5 68 -2", "5 68 -10" }) {
			assertTrue(host.run("dra tp " + far).contains("[dra] (teleported to world 5.00 68.00 -6.00)"), far);
		}
		host.stop();
		// With drawer-move set to false, the drawer stays at the spawn yet keeps the new look
		// direction, while a guesser still moves freely.
		host = Play.host("drawer-move: false");
		Play.start(host, "dra", "drb");
		String out = host.run("dra tp 6 68 -5", "dra look 30 10", "dra where", "drb tp 3 64 -3", "drb where");
		assertTrue(out.contains("[dra] (at world 5.00 68.00 -6.00 look 30.0 10.0, flying"), out);
		assertTrue(out.contains("[drb] (at world 3.00 64.00 -3.00"), out);
		host.stop();
	}
}
