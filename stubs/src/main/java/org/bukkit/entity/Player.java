//Stand-in for the Bukkit API: a player on the stand-in server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	public Location location;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location, PrintStream out) {
		super(name, false, out);
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	//The same on each join of a name
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	//Blocks from the eyes along the look direction, up to and with the first one not transparent (null: only air is)
	public List<Block> getLineOfSight(Set<Material> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.yaw()), pitch = Math.toRadians(location.pitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		List<Block> blocks = new ArrayList<Block>();
		for (double d = 0; d <= maxDistance; d += 0.01) {
			Block block = new Block(location.world(), (int) Math.floor(location.x() + dx * d), (int) Math.floor(location.y() + 1.62 + dy * d), (int) Math.floor(location.z() + dz * d));
			if (blocks.isEmpty() || !blocks.get(blocks.size() - 1).equals(block)) {
				blocks.add(block);
				if (transparent == null ? block.getType() != Material.AIR : !transparent.contains(block.getType())) {
					break;
				}
			}
		}
		return blocks;
	}
}
