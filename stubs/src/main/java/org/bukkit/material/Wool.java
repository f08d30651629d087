// Stand-in for the Bukkit 1.8 API (not the real server): wool as material data.
package org.bukkit.material;

public class Wool {
}
