// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values under dotted paths in nested sections; a read falls back to the defaults. */
public abstract class FileConfiguration {

	protected final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	public void set(String path, Object value) {
		put(root, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	/** A new list of the values' texts, empty where the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Any non-null item's text is kept, maps included, whereas Bukkit keeps only
				// strings and primitive wrappers.
				if (item != null) {
					list.add(item.toString());
				}
			}
		}
		return list;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	/** Writes the values, with the header and, where copyDefaults is set, the defaults the file lacks. */
	public abstract void save(File file) throws IOException;

	protected void copyDefaults() {
		if (options.copyDefaults) {
			merge(defaults, root);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = into.get(entry.getKey());
			if (entry.getValue() instanceof Map) {
				if (have == null) {
					have = new LinkedHashMap<String, Object>();
					into.put(entry.getKey(), have);
				}
				if (have instanceof Map) {
					merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
				}
			} else if (have == null) {
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> section, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		// A null value is stored under its key here, while Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	private static Object find(Map<String, Object> section, String path) {
		Object value = section;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public static final class Options {

		private String header;
		private boolean copyDefaults;

		public Options header(String value) {
			header = value;
			return this;
		}

		public String header() {
			return header;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
