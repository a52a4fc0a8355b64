// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration kept as a UTF-8 YAML file, through snakeyaml. */
public class YamlConfiguration extends FileConfiguration {

	/** The file's values; an empty or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (values instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) values).entrySet()) {
					config.root.put(String.valueOf(entry.getKey()), entry.getValue());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		copyDefaults();
		StringBuilder text = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n", -1)) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		if (!root.isEmpty()) {
			text.append(new Yaml(dumper).dump(root));
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
