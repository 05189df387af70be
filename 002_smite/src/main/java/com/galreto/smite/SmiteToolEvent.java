/*
 * Fires lightning at the looked-at block when a player left-clicks with an item whose material
 * they bound through the smitetool command. The click's normal effect is cancelled only when a
 * strike happens.
 */
package com.galreto.smite;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SmiteToolEvent implements Listener {
	
	@EventHandler
	public void onToolUse(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Matching on the action name prefix covers both left-click actions, on a block and in
		// air.
		if (event.getAction().name().startsWith("LEFT_CLICK_")) {
			ItemStack item = event.getItem();
			if (item == null) {
				return;
			}
			if (!SmiteToolCommand.toolMap.containsKey(player.getUniqueId())) {
				return;
			}
			if (!SmiteToolCommand.toolMap.get(player.getUniqueId()).contains(item.getType())) {
				return;
			}
			Location blockLocation = SmiteCommand.targetBlock(player);
			
			if (blockLocation == null) {
				player.sendMessage(SmiteCommand.prefix + ChatColor.RED + "You are not looking at any blocks");
			} else {
				blockLocation.getWorld().strikeLightning(blockLocation);
				event.setCancelled(true);
				player.sendMessage(SmiteCommand.prefix + ChatColor.GOLD + "You smite the very ground around of you!");
			}
		}
	}
	
}
