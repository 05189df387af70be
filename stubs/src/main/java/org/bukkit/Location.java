//Stand-in for the Bukkit API: a place in a world, equal by value.
package org.bukkit;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {

	public World getWorld() {
		return world;
	}
}
