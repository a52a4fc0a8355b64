// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
