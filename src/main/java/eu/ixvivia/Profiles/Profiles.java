/*
 * Plugin entry point: on enable it loads the configuration, registers the profile command and
 * three listeners, and seeds profile state. Its static collections are shared across classes:
 * write lists players whose next chat line is captured, slot and clicked record the slot and item
 * each one picked, and names[0] is the profile name Strings reads.
 */
package eu.ixvivia.Profiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Profiles extends JavaPlugin implements Listener {
	
	
	/**
	 * Its single slot starts null, which Strings treats as no profile selected.
	 */
	public static String[] names = new String[1];
	public static List<Player> write = new ArrayList<Player>();
	public static HashMap<Player, Integer> slot = new HashMap<Player, Integer>();
	public static HashMap<Player, ItemStack> clicked = new HashMap<Player, ItemStack>();
	
  public void onEnable(){
	  getServer().getConsoleSender().sendMessage(" ");
	  getServer().getConsoleSender().sendMessage("§5Profiles " + getDescription().getVersion() + " §denabled");
	  getServer().getConsoleSender().sendMessage("§d" + getDataFolder() + "§5 - §aloaded");
	  getServer().getConsoleSender().sendMessage("§dmessages.yml§5 - §aloaded");
	  getServer().getConsoleSender().sendMessage("§dgui.yml§5 - §aloaded");
	  getServer().getConsoleSender().sendMessage("§dusers.yml§5 - §aloaded");
	  getServer().getConsoleSender().sendMessage("§dcommands.yml§5 - §aloaded");
	  getServer().getConsoleSender().sendMessage("§dREADME.txt§5 - §aloaded");
	  getServer().getConsoleSender().sendMessage(" ");

	  try {
		// Runs before the player registration and string loading that read the configurations; an
		// IOException is only printed, so enabling continues.
		LoadConfig.loadConfig();
	} catch (IOException e1) {
		e1.printStackTrace();
	}
	  
	  
	  getCommand("profile").setExecutor(new Open(this));
	  
	  RegisterPlayers.register();
	  
	  getServer().getPluginManager().registerEvents(new RegisterPlayers(this), this);
	  getServer().getPluginManager().registerEvents(new ClickManager(this), this);
	  getServer().getPluginManager().registerEvents(new Writer(this), this);
	  
	  // At enable names[0] is still null, so every profile string becomes empty.
	  Strings.loadString();
	  
	  LoadConfig.copy(getResource("README.txt"), LoadConfig.readme);
	  
  }
  		

  
	/**
	 * Handles only the profiles command; returning false for anything else lets Bukkit show the
	 * usage text.
	 */
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("profiles")){
			
			sender.sendMessage("§dThis server is running §5Profiles " + getDescription().getVersion() + " §dby ExampleDev");
			
			return true;
			
		}
			
	return false;
	}
  
}
