package com.galreto.smite;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSmite extends JavaPlugin {

	@Override
	public void onEnable() {
		// Register the smite command
		getCommand("smite").setExecutor(new SmiteCommand(this));
		// A separate SmiteCommand instance handles completion; the class keeps no state beyond the
		// plugin reference.
		getCommand("smite").setTabCompleter(new SmiteCommand(this));
		// Register the smite tool command
		getCommand("smitetool").setExecutor(new SmiteToolCommand(this));
		// Register the listener for the smite tool command
		getServer().getPluginManager().registerEvents(new SmiteToolEvent(), this);
	}

}
