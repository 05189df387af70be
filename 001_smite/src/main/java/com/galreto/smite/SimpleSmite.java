/*
 * Plugin entry point: on enable it binds both commands to executors and tab completers, registers
 * the tool-click listener and saves the default config.
 */
package com.galreto.smite;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSmite extends JavaPlugin {

	//Enable Plugin
	public void onEnable() {
		getCommand("smite").setExecutor(new SmiteCommand(this));
		getCommand("smite").setTabCompleter(new SmiteCommand(this));
		getCommand("smitetool").setExecutor(new SmiteToolCommand(this));
		getCommand("smitetool").setTabCompleter(new SmiteToolCommand(this));
		getServer().getPluginManager().registerEvents(new SmiteToolEvent(), this);
		saveDefaultConfig();
	}
}
