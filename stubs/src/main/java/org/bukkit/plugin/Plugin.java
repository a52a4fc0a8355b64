// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();
}
