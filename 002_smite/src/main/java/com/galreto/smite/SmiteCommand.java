/*
 * Handles the smite command by striking lightning at the block the sender looks at, or at the
 * named player's location when an argument is given and the sender holds the others permission.
 * The same instance also supplies tab completion. Its static prefix and targetBlock helper are
 * reused by the tool classes.
 */
package com.galreto.smite;

import java.util.ArrayList;
import java.util.Iterator;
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

	private SimpleSmite plugin;
	public SmiteCommand(SimpleSmite pl) {
		plugin = pl;
	}
	
	public static String prefix = ChatColor.GOLD + "[" + ChatColor.YELLOW + "SimpleSmite" + ChatColor.GOLD + "] " + ChatColor.WHITE;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Only players can use this command
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + "You must be a player to use this command");
			return true;
		}
		Player player = (Player) sender;
		
		Location blockLocation = null;
		Player target = null;
		
		// Without the others permission an argument is ignored and the sender becomes the target,
		// so the strike still lands on the looked-at block.
		if (args.length >= 1) {
			if (!player.hasPermission("simplesmite.use.others")) {
				target = player;
				blockLocation = targetBlock(player);
			} else {
				target = plugin.getServer().getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(prefix + ChatColor.RED + "Player not found!");
					return true;
				}
				blockLocation = target.getLocation();
			}
		} else {
			blockLocation = targetBlock(player);
		}

		if (blockLocation == null) {
			player.sendMessage(prefix + ChatColor.RED + "You are not looking at any blocks");
		} else {
			blockLocation.getWorld().strikeLightning(blockLocation);
			if (target == null) {
				player.sendMessage(prefix + ChatColor.GOLD + "You smite the very ground around of you!");
			} else {
				// A strike counts as smiting the target only when it hit the target's own
				// location; otherwise the target is the sender and a looked-at block was struck.
				if (blockLocation.equals(target.getLocation())) {
					player.sendMessage(prefix + ChatColor.BLUE + target.getName() + ChatColor.GOLD + " has been smitten!");
				} else {
					player.sendMessage(prefix + ChatColor.GOLD + "You have smitten yourself!");
				}
			}
		}
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	    List<String> commands = new ArrayList<String>();
	    // An empty list suggests nothing past the first argument or without permission, while null
	    // lets Bukkit offer online player names.
	    if (args.length >= 2 || !sender.hasPermission("simplesmite.use.others")) {
	    	return commands;
	    }
	    return null;
	}
	
	/**
	 * Returns the first non-air block along the line of sight, up to 2000 blocks away, or null
	 * when every block on it is air.
	 */
	public static Location targetBlock(Player player) {
		Block block = null;
		for (Block b : player.getLineOfSight(null, 2000)) {
			if (!b.getType().equals(Material.AIR)) {
				block = b;
				break;
			}
		}
		if (block == null) {
			return null;
		}
		return block.getLocation();
	}

}
