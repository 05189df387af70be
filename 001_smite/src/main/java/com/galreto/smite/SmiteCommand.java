/*
 * Strikes lightning at the first non-air block a player looks at or at a named player, and holds
 * state shared across the plugin. The static plugin reference, prefix and cached chat flag are
 * used by the tool command and the click listener; getChat loads the flag lazily, while enableChat
 * and disableChat update config and cache together.
 */
package com.galreto.smite;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SmiteCommand implements CommandExecutor, TabCompleter {

	/**
	 * Static, so each new instance replaces it; the static helpers need one instance built first.
	 */
	private static SimpleSmite plugin;
	
	public SmiteCommand(SimpleSmite pl) {
		plugin = pl;
	}
	
	public static String prefix = "§6[§eSimpleSmite§6] §f";
	/**
	 * Null until getChat first reads config.
	 */
	private static Boolean CHAT = null;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		//Check if sender is player
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + "You must be a player to use this command");
			return true;
		}
		
		//Initialize variables
		Player player = (Player) sender;
		Player target = null;
		Location blockLoc = null;
		
		//Get target
		if (args.length >= 1) {
			// Without this permission any argument is ignored and the sender's own view target is
			// used.
			if (!player.hasPermission("simplesmite.use.others")) {
				target = player;
				blockLoc = targetBlock(player);
			}else{
				target = plugin.getServer().getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(prefix + ChatColor.RED + "Player not found!");
					return true;
				}
				blockLoc = target.getLocation();
			}
			
		}else {
			blockLoc = targetBlock(player);
		}
		
		//Check if target exists
		if (blockLoc == null) {
			player.sendMessage(prefix + ChatColor.RED + "You are not looking at any blocks");
			return true;
		}
		
		//Smite target location
		blockLoc.getWorld().strikeLightning(blockLoc);
		
		//Send message
		if (target == null) {
			player.sendMessage(prefix + ChatColor.GOLD + "You smite the very ground around of you!");
		}else if(blockLoc.equals(target.getLocation())){
			player.sendMessage(prefix + ChatColor.BLUE + target.getName() + ChatColor.GOLD + " has been smitten!");
		}else {
			player.sendMessage(prefix + ChatColor.GOLD + "You have smitten yourself!");
		}
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//Create new empty list
		List<String> commands = new ArrayList<String>();
		
		//Check if the user is typing a player name in, and that they have permissions
		if (args.length < 2 && sender.hasPermission("simplesmite.use.others")) {
			return null;
		}
		
		return commands;
	}
	
	public static Location targetBlock(Player player) {
		//Get all blocks in player sight
		for(Block b:player.getLineOfSight(null, 2000)) {
			if(!b.getType().equals(Material.AIR)) {
				return b.getLocation();
			}
		}
		return null;
	}
	
	public static boolean getChat() {
		if(CHAT == null) {
			// A missing or non-boolean value, such as 'yes', is replaced by true and saved, so
			// later starts read it cleanly.
			if(plugin.getConfig().isSet("chat-messages")) {
				if(plugin.getConfig().isBoolean("chat-messages")) {
					CHAT = plugin.getConfig().getBoolean("chat-messages");
					
				}else{
					String value = plugin.getConfig().getString("chat-messages");
					CHAT = true;
					plugin.getConfig().set("chat-messages", true);
					plugin.saveConfig();
					plugin.getLogger().info("Invalid option, '" + value + "' for 'chat-messages' in config. Valid values are 'true' or 'false'. This has been defaulted to true");
				}
				
			}else{
				CHAT = true;
				plugin.getConfig().set("chat-messages", true);
				plugin.saveConfig();
				plugin.getLogger().info("No config found for 'chat-messages' in config.yml. This has been defaulted to true.");			}
		}
		return CHAT;
	}
	
	public static void enableChat(Player player) {
		plugin.getConfig().set("chat-messages", true);
		plugin.saveConfig();
		player.sendMessage(prefix + ChatColor.GREEN + "Chat messages enabled");
		// Cache updated too, so getChat does not return the old value.
		SmiteCommand.CHAT = true;
	}
	
	public static void disableChat(Player player) {
		plugin.getConfig().set("chat-messages", false);
		plugin.saveConfig();
		player.sendMessage(prefix + ChatColor.RED + "Chat messages disabled");
		SmiteCommand.CHAT = false;
	}
}
