// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, main class, version and the names of the commands. */
public final class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final String version;
	private final List<String> commands = new ArrayList<String>();

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> map = (Map<?, ?>) new Yaml().load(stream);
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		if (map.get("commands") instanceof Map) {
			for (Object command : ((Map<?, ?>) map.get("commands")).keySet()) {
				commands.add(String.valueOf(command));
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public List<String> getCommands() {
		return commands;
	}
}
