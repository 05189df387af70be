//Stand-in for the Bukkit API: a block of the flat world, stone below y = 64 and air from there up.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {

	public Material getType() {
		return y < 64 ? Material.STONE : Material.AIR;
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}
}
