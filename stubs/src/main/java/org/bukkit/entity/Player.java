// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player: what is sent to it and the inventories it opens are printed by the server. */
public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final Set<String> permissions;
	private boolean op;
	private Inventory open;
	private final Inventory inventory = new Inventory(36, "Inventory");

	public Player(Server server, String name, boolean op, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<String>(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean performCommand(String commandLine) {
		return server.dispatchCommand(this, commandLine);
	}

	/** The player's own inventory, shown below the one open. */
	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		server.print("[" + name + "] opens \"" + inventory.getName() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String displayName = item.getItemMeta().getDisplayName();
				server.print("  " + slot + " " + item.getType() + ":" + item.getDurability() + (displayName == null ? "" : " " + displayName));
			}
		}
	}

	public void closeInventory() {
		if (open != null) {
			open = null;
			server.print("[" + name + "] closes");
		}
	}
}
