/*
 * Contract for /gmt subcommands: run with arguments, return help text, report isOp.
 */
package com.rc.gmt.cmds;

import org.bukkit.entity.Player;

public interface SubCommand {

    public boolean onCommand(Player player, String[] args);
    public String help(Player p);
    public boolean isOp();
}
