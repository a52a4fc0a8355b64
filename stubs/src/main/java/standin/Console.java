// Stand-in server (stubs/): loads the plug-in and lets a person type, line by line, what players do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Lines: join NAME [op] [PERMISSION ...] | quit NAME | NAME /COMMAND [ARGS ...] | NAME click SLOT |
 * NAME give MATERIAL | NAME say TEXT | reload | stop | anything else, run as a console command.
 * As on a server, chat is handled on a thread of its own, and the tasks given to the scheduler run
 * on this thread after each line.
 */
public final class Console {

	private final Server server;
	private final PrintStream out;
	private final ExecutorService chat = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "chat");
		thread.setDaemon(true);
		return thread;
	});

	/** Starts a server in the folder, printing to out, and enables the plug-in. */
	public Console(File folder, PrintStream out) {
		this.out = out;
		server = new Server(folder, out);
		Bukkit.setServer(server);
		try {
			server.loadPlugin();
		} catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("."), new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.handle(line);
		}
	}

	/** Does what the line says; what the plug-in throws is printed, and the server goes on. */
	public void handle(String line) {
		try {
			act(line.trim());
			server.getScheduler().runPending();
		} catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	private void act(String line) throws Exception {
		String[] words = line.split(" +", 3);
		Player player = server.getPlayerExact(words[0]);
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join") && words.length > 1) {
			String[] all = line.split(" +");
			Set<String> permissions = new HashSet<String>(Arrays.asList(all).subList(2, all.length));
			server.join(words[1], permissions.remove("op"), permissions);
		} else if (words[0].equals("quit") && words.length > 1) {
			server.quit(words[1]);
		} else if (line.equals("reload")) {
			server.reload();
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			player.performCommand(line.split(" +", 2)[1].substring(1));
		} else if (player != null && words.length > 2 && words[1].equals("click")) {
			if (player.getOpenInventory() == null) {
				out.println(player.getName() + " has no inventory open");
				return;
			}
			InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]));
			server.getPluginManager().callEvent(click);
			out.println("click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
		} else if (player != null && words.length > 2 && words[1].equals("give")) {
			player.getInventory().setItem(0, new ItemStack(Material.valueOf(words[2].toUpperCase()), 1, (short) 0));
		} else if (player != null && words.length > 2 && words[1].equals("say")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[2]);
			chat.submit(() -> server.getPluginManager().callEvent(event)).get();
			if (!event.isCancelled()) {
				out.println("<" + player.getName() + "> " + words[2]);
			}
		} else {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}
}
