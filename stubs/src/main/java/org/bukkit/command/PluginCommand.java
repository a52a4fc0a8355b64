// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.command;

/** A command of plugin.yml; its executor is the plug-in until setExecutor changes it. */
public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, CommandExecutor executor) {
		super(name);
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
