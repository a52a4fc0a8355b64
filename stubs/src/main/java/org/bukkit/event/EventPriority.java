// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event;

/** Handlers run from the first of these to the last. */
public enum EventPriority {
	NORMAL, HIGHEST
}
