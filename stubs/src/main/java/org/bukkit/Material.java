//Stand-in for the Bukkit API: a few block and item types.
package org.bukkit;

public enum Material {
	AIR, STONE, STICK, BLAZE_ROD, DIAMOND_SWORD
}
