// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

/** Tasks for the server's main thread, which runs them at its next tick. */
public class BukkitScheduler {

	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

	public void runTask(Plugin plugin, Runnable task) {
		tasks.add(task);
	}

	/** The tick: runs, on the calling thread, the tasks given so far. */
	public void runPending() {
		for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
			task.run();
		}
	}
}
