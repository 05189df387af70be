//Stand-in for the Bukkit API and a Minecraft server: loads plug-ins and takes console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final World world;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		world = new World(out);
		console = new CommandSender("Console", true, out);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				server.line(line);
			} catch (Exception e) {
				server.out.println("Error: " + (e.getCause() == null ? e : e.getCause()));
			}
		}
	}

	//Loads a plug-in jar or class folder in a class loader of its own, which looks in it first, then enables it
	@SuppressWarnings("unchecked")
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), description, out);
		plugins.add(plugin);
		plugin.getLogger().info("Enabling " + description.get("name") + " v" + description.get("version"));
		plugin.onEnable();
	}

	public void line(String line) throws Exception {
		String[] words = line.split(" ", -1);
		if (words[0].startsWith("/")) {
			command(console, words, 0, false);
			return;
		}
		if (words[0].equals("join")) {
			double[] at = {0.5, 64, 0.5};
			for (int i = 0; i < 3 && words.length > 4; i++) {
				at[i] = Double.parseDouble(words[i + 2]);
			}
			players.put(words[1].toLowerCase(), new Player(words[1], new Location(world, at[0], at[1], at[2], 0, 0), out));
			return;
		}
		boolean op = words[0].equals("op");
		Player player = words.length < 2 ? null : getPlayer(words[op ? 1 : 0]);
		if (player == null) {
			out.println("No such player, or an unknown line: " + line);
			return;
		}
		Location at = player.getLocation();
		switch (op ? "op" : words[1]) {
			case "op" -> player.op = true;
			case "look" -> player.location = new Location(world, at.x(), at.y(), at.z(), at.yaw(), Float.parseFloat(words[2]));
			case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
			case "leftclick", "rightclick" -> {
				ItemStack item = player.getInventory().getItemInMainHand();
				PlayerInteractEvent event = new PlayerInteractEvent(player, words[1].equals("leftclick") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR, item.getType() == Material.AIR ? null : item);
				pluginManager.callEvent(event);
				if (event.isCancelled()) {
					out.println(player.getName() + "'s click was cancelled");
				}
			}
			case "tab" -> command(player, words, 2, true);
			default -> command(player, words, 1, false);
		}
	}

	//Runs the command words[i] with the words after it, or prints its completions
	private void command(CommandSender sender, String[] words, int i, boolean tab) {
		String label = words[i].substring(1);
		PluginCommand command = null;
		for (JavaPlugin plugin : plugins) {
			if (command == null) {
				command = plugin.getCommand(label);
			}
		}
		String[] args = Arrays.copyOfRange(words, i + 1, words.length);
		if (command == null || !words[i].startsWith("/")) {
			sender.sendMessage("Unknown command");
		} else if (!tab) {
			// The boolean that onCommand returns is ignored here, whereas Bukkit sends the
			// command's usage from plugin.yml when it is false.
			command.getExecutor().onCommand(sender, command, label, args);
		} else {
			List<String> completions = command.getTabCompleter() == null ? null : command.getTabCompleter().onTabComplete(sender, command, label, args);
			if (completions == null) {
				String typed = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
				completions = new ArrayList<String>();
				for (Player online : players.values()) {
					if (online.getName().toLowerCase().startsWith(typed)) {
						completions.add(online.getName());
					}
				}
			}
			out.println(("tab: " + String.join(" ", completions)).trim());
		}
	}

	/**
	 * Only a whole name, in any case, finds a player here, whereas Bukkit's server also matches
	 * the start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
