// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** A server in a folder, which prints to one stream what it and its players are sent. */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void print(String line) {
		out.println(line);
	}

	/**
	 * Loads the plug-in whose plugin.yml is on the classpath in a class loader of its own, as a
	 * server loads a jar, registers it under its name and its commands, and enables it.
	 */
	public void loadPlugin() throws Exception {
		URL yml = Server.class.getClassLoader().getResource("plugin.yml");
		String path = yml.toString();
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(path.substring(0, path.length() - "plugin.yml".length()))}, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null) {
						try {
							loaded = findClass(name);
						} catch (ClassNotFoundException e) {
							loaded = super.loadClass(name, resolve);
						}
					}
					return loaded;
				}
			}
		};
		PluginDescriptionFile description;
		try (InputStream stream = yml.openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		plugin.init(this, description, new File(plugins, description.getName()));
		pluginManager.addPlugin(description.getName(), plugin);
		for (String name : description.getCommands()) {
			commands.put(name, new PluginCommand(name, plugin));
		}
		plugin.onEnable();
	}

	/** As a server's reload: the plug-in's listeners and commands are dropped and it is loaded anew; players stay online. */
	public void reload() throws Exception {
		pluginManager.clearPlugins();
		commands.clear();
		loadPlugin();
	}

	public void join(String name, boolean op, Set<String> permissions) {
		Player player = new Player(this, name, op, permissions);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(String name) {
		players.remove(name);
	}
}
