//Stand-in for the Bukkit API: what a player holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack item = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand() {
		return item;
	}

	public void setItemInMainHand(ItemStack item) {
		this.item = item;
	}
}
