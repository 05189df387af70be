/*
 * Handles the smitetool command: with exactly one argument it switches chat messages on or off
 * through SmiteCommand, and otherwise toggles the held item's material in the sender's set of
 * smite tools. The static toolMap it fills is what the click listener checks, so a material acts
 * as a tool only for the player who bound it.
 */
package com.galreto.smite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SmiteToolCommand implements CommandExecutor, TabCompleter {

	private SimpleSmite plugin;
	
	public SmiteToolCommand(SimpleSmite pl) {
		plugin = pl;
	}
	
	/**
	 * Keyed by player UUID; each set is created on first bind and stays, possibly empty, after its
	 * last material is removed.
	 */
	public static Map<UUID, Set<Material>> toolMap = new HashMap<UUID, Set<Material>>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Check if sender is player
		if(!(sender instanceof Player)) {
			sender.sendMessage(SmiteCommand.prefix + "You must be a player to use this command");
			return true;
		}
		
		Player player = (Player) sender;
		
		// Zero or two or more arguments fall through to the binding branch.
		if(args.length == 1) {
			
			if(args[0].equalsIgnoreCase("enablechat")) {
				SmiteCommand.enableChat(player);
			}else if (args[0].equalsIgnoreCase("disablechat")) {
				SmiteCommand.disableChat(player);
			}else{
				player.sendMessage(SmiteCommand.prefix + ChatColor.RED + "Invalid option! " + ChatColor.RESET + "Valid Options: enablechat, disablechat");
			}
			
		}else{
			//Check if player is holding item
			ItemStack item = player.getInventory().getItemInMainHand();
			// An empty hand is rejected so air can never be bound.
			if(item == null || item.getType().equals(Material.AIR)) {
				player.sendMessage(SmiteCommand.prefix + ChatColor.RED + "You must be holding an item to bind it as a tool");
				return true;
			}
			
			Material material = item.getType();
			
			if(!toolMap.containsKey(player.getUniqueId())) {
				toolMap.put(player.getUniqueId(), new HashSet<Material>());
			}
			
			// Toggle: running the command twice while holding a diamond sword first adds and then
			// removes minecraft:diamond_sword.
			if(toolMap.get(player.getUniqueId()).contains(material)) {
				player.sendMessage(SmiteCommand.prefix + ChatColor.GREEN + "Successfully removed " + ChatColor.AQUA + "minecraft:" + material.name().toLowerCase() + ChatColor.GREEN + " as a smite tool.");
				toolMap.get(player.getUniqueId()).remove(material);
			}else {
				player.sendMessage(SmiteCommand.prefix + ChatColor.GREEN + "Successfully added " + ChatColor.AQUA + "minecraft:" + material.name().toLowerCase() + ChatColor.GREEN + " as a smite tool.");			
				toolMap.get(player.getUniqueId()).add(material);
				}			
			
		}

		return true;
	}
	
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			List<String> options = new ArrayList<String>();
			for(String option:Arrays.asList("enablechat","disablechat")) {
				// Prefix match on the lowercased input, so 'DIS' suggests disablechat.
				if (option.startsWith(args[0].toLowerCase())) {
					options.add(option);
				}
			}
			return options;
		}
		return new ArrayList<String>();
	}
}
