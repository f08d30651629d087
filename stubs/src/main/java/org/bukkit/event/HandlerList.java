// Stand-in for the Bukkit 1.8 API (not the real server): each event type keeps one; the stand-in's plug-in
// manager holds the registered handlers itself.
package org.bukkit.event;

public class HandlerList {
}
