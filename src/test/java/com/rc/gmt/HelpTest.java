/*
 * Checks the list that /gmt alone prints. An op sees the admin commands but not setword, a non-op
 * sees only the player commands and is refused create, the console is told it must be a player,
 * and an unknown command is named back.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * /gmt alone lists the commands the sender may use.
 */
public class HelpTest {

	@Test
	public void opSeesEveryCommandButSetwordAndOthersOnlyTheirOwn() throws Exception {
		Host host = new Host();
		String op = host.run("join admin op", "admin /gmt");
		assertTrue(op.contains("[admin] [GuessMyThing] /gmt create - Create a game"));
		assertTrue(op.contains("/gmt leave - Leave your game"));
		assertFalse(op.contains("setword"));
		String other = host.run("join bob", "bob /gmt");
		assertTrue(other.contains("/gmt join <ID>"));
		assertFalse(other.contains("/gmt create"));
		assertTrue(host.run("bob /gmt create").contains("You don't have permission to use that command!"));
		assertTrue(host.run("/gmt").contains("[console] [GuessMyThing] You must be a player to use GuessMyThing!"));
		assertTrue(host.run("admin /gmt foo").contains("Command foo doesn't exist!"));
		host.stop();
	}
}
