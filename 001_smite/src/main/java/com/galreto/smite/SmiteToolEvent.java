/*
 * Turns a left click with a bound tool into a lightning strike at the block the player is looking
 * at, using the tool map filled by the smitetool command and the shared block search in
 * SmiteCommand.
 */
package com.galreto.smite;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SmiteToolEvent implements Listener{

	@EventHandler
	public void onToolUse(PlayerInteractEvent event) {
		//Check if event should do anything
		Player player = event.getPlayer();
		// Matches both LEFT_CLICK_AIR and LEFT_CLICK_BLOCK by name prefix.
		if (!event.getAction().name().startsWith("LEFT_CLICK_")) {
			return;
		}
		
		ItemStack item = event.getItem();
		
		if(item == null) {
			return;
		}
		
		if(!SmiteToolCommand.toolMap.containsKey(player.getUniqueId())) {
			return;
		}
		if(!SmiteToolCommand.toolMap.get(player.getUniqueId()).contains(item.getType())) {
			return;
		}
		
		//Find location of block player is looking at
		Location blockLoc = SmiteCommand.targetBlock(player);
		
		//If no block exists
		if (blockLoc == null) {
			player.sendMessage(SmiteCommand.prefix + ChatColor.RED + "You are not looking at any blocks");
			return;
		}
		
		//Strike location
		blockLoc.getWorld().strikeLightning(blockLoc);
		
		//Cancel event
		event.setCancelled(true);
		
		if (SmiteCommand.getChat())
			player.sendMessage(SmiteCommand.prefix + ChatColor.GOLD + "You smite the very ground around of you!");
		
	}
	
}
