/*
 * Toggles the held item's material as a smite tool for the sending player. Bindings live in the
 * static toolMap, keyed by player UUID, which SmiteToolEvent reads on each left click. The map is
 * held only in memory.
 */
package com.galreto.smite;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SmiteToolCommand implements CommandExecutor {

	private SimpleSmite plugin;
	public SmiteToolCommand(SimpleSmite pl) {
		plugin = pl;
	}
	
	/**
	 * Each player maps to the set of materials they have bound. A set is created on first use and
	 * may become empty after removals, but it is never deleted.
	 */
	public static Map<UUID, Set<Material>> toolMap = new HashMap<UUID, Set<Material>>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can bind a smite tool
		if (!(sender instanceof Player)) {
			sender.sendMessage(SmiteCommand.prefix + "You must be a player to use this command");
			return true;
		}
		Player player = (Player) sender;
		
		ItemStack item = player.getInventory().getItemInMainHand();
		
		if (item == null || item.getType().equals(Material.AIR)) {
			player.sendMessage(SmiteCommand.prefix + ChatColor.RED + "You must be holding an item to bind it as a tool");
			return true;
		}
		Material material = item.getType();
		
		if (!toolMap.containsKey(player.getUniqueId())) {
			toolMap.put(player.getUniqueId(), new HashSet<Material>());
		}
		
		// Running the command again with the same material removes it, so binding a stick twice
		// leaves no stick binding.
		if (toolMap.get(player.getUniqueId()).contains(material)) {
			player.sendMessage(SmiteCommand.prefix + ChatColor.GREEN + "Successfully removed " + ChatColor.AQUA + "minecraft:" + material.name().toLowerCase() + ChatColor.GREEN + " as a smite tool.");
			toolMap.get(player.getUniqueId()).remove(material);
		} else {
			player.sendMessage(SmiteCommand.prefix + ChatColor.GREEN + "Successfully added " + ChatColor.AQUA + "minecraft:" + material.name().toLowerCase() + ChatColor.GREEN + " as a smite tool.");
			toolMap.get(player.getUniqueId()).add(material);
		}
		return true;
	}
	
}
