/*
 * Records each player by upper-cased name in the users list of the users configuration, and seeds
 * default profile fields the first time that name is seen. register walks the players already
 * online, and registerByJoin does the same for each joining player. Both share the list in
 * LoadConfig.players and then call addPlayer.
 */
package eu.ixvivia.Profiles;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public final class RegisterPlayers implements Listener {
	
	
	public Profiles plugin;
	
	
	public RegisterPlayers(Profiles instance){
	}
	
	public static void register(){
		
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
		
			// Re-read on every pass so the list includes names added earlier in this loop, since
			// each addition is written back with set before the next iteration.
			LoadConfig.players = LoadConfig.usrsConf.getStringList("users");
			// Names are compared upper-cased, so Steve and STEVE count as one user, and a known
			// name is neither added twice nor seeded again.
			if(!LoadConfig.players.contains(p.getName().toUpperCase())){
				LoadConfig.players.add(p.getName().toUpperCase());
				LoadConfig.usrsConf.set("users", LoadConfig.players);
				LoadConfig.saveConfigs(LoadConfig.usrsConf, LoadConfig.usrs);
				
				addPlayer(p);
				
				}

			}
		}
	
	@EventHandler
	public void registerByJoin(PlayerJoinEvent e){
		
		LoadConfig.players = LoadConfig.usrsConf.getStringList("users");
		if(!LoadConfig.players.contains(e.getPlayer().getName().toUpperCase())){
			LoadConfig.players.add(e.getPlayer().getName().toUpperCase());
			LoadConfig.usrsConf.set("users", LoadConfig.players);
			LoadConfig.saveConfigs(LoadConfig.usrsConf, LoadConfig.usrs);
			
			
			addPlayer(e.getPlayer());
			
		}
		

		
		
	}
	
	
	/**
	 * Seeds eight socials keys and three personal keys under the upper-cased name, such as
	 * STEVE.socials-1, each with the not-specified text from the GUI configuration, then saves the
	 * users file.
	 */
	public static void addPlayer(Player p){

	      
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-1", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-2", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-3", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-4", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-5", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-6", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-7", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".socials-8", LoadConfig.guiConf.getString("not-specified"));
	      
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".personal-1", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".personal-2", LoadConfig.guiConf.getString("not-specified"));
	      LoadConfig.usrsConf.addDefault(p.getName().toUpperCase() + ".personal-3", LoadConfig.guiConf.getString("not-specified"));
	      
	      LoadConfig.saveConfigs(LoadConfig.usrsConf, LoadConfig.usrs);
	}

}
