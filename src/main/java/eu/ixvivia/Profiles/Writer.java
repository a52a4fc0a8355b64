/*
 * Takes the next chat line of a player listed in Profiles.write as the new value of the profile
 * field they picked, instead of letting it reach chat. It reads the picked slot and item from
 * Profiles.slot and Profiles.clicked and confirms the change. On the main thread it then runs that
 * field's configured commands and saves the value.
 */
package eu.ixvivia.Profiles;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public final class Writer implements Listener {
	
	public Profiles plugin;
	
	public Writer(Profiles instance){
		plugin = instance;
	}
	
	

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage();
		
		if(Profiles.write.contains(p)){
			e.setCancelled(true);
			// Slot 8 skips the update entirely; the message is still cancelled and the state below
			// is still cleared.
			if(Profiles.slot.get(p) != 8){
				
				// The field label is the item's display name up to the first colon, and it is used
				// only in the messages.
				String type = Profiles.clicked.get(p).getItemMeta().getDisplayName().split(":")[0];
				
				if(msg.equals("null")) msg = LoadConfig.guiConf.getString("not-specified");
				
				p.sendMessage(LoadConfig.messagesConf.getString("info.updated").replaceAll("&", "§").replace("<info>", type)
						.replace("<value>", msg.replaceAll(LoadConfig.guiConf.getString("not-specified"), LoadConfig.guiConf.getString("not-specified").replaceAll("&", "§"))));
				
				
				if(LoadConfig.messagesConf.getBoolean("info.send-to-console") == true){
					
				plugin.getServer().getConsoleSender().sendMessage(LoadConfig.messagesConf.getString("info.console").replaceAll("&", "§")
						.replace("<player>", e.getPlayer().getName()).replace("<info>", type).replace("<value>", msg.replaceAll(LoadConfig.guiConf.getString("not-specified"), LoadConfig.guiConf.getString("not-specified").replaceAll("&", "§"))));
				
				}
			
				
				
				String completeType = "";
				
				
				int slot = Profiles.slot.get(p);
				
				
				// Maps the clicked slot to the field's configuration key: 28 to 34 in steps of two
				// give socials-1 to 4, 46 to 52 give socials-5 to 8, and 12, 14, 16 give
				// personal-1 to 3.
				if(slot == 28){
					completeType = "socials-1";
				} else if(slot == 30){
					completeType = "socials-2";
				} else if(slot == 32){
					completeType = "socials-3";
				} else if(slot == 34){
					completeType = "socials-4";
				} else if(slot == 46){
					completeType = "socials-5";
				} else if(slot == 48){
					completeType = "socials-6";
				} else if(slot == 50){
					completeType = "socials-7";
				} else if(slot == 52){
					completeType = "socials-8";
				}
				else if(slot == 12){
					completeType = "personal-1";
				} else if(slot == 14){
					completeType = "personal-2";
				} else if(slot == 16){
					completeType = "personal-3";
				}
				
				
				// Chat comes on its own thread: commands, op and the save run on the server's main thread.
				final String field = completeType, value = msg;
				plugin.getServer().getScheduler().runTask(plugin, () -> {
				for(String cmd : LoadConfig.cmdsConf.getStringList(field)){
					if(p.hasPermission("profiles.runcommand")) 
					{
						if(!cmd.equals("null")){
							if(!p.isOp()){
								p.setOp(true);
								// The finally block removes the temporary op even if the command
								// throws.
								try {
									p.performCommand(cmd.replaceAll("<player>", p.getName()));
								} finally {
									p.setOp(false);
								}
							} else {
								p.performCommand(cmd.replaceAll("<player>", p.getName()));
							}
						}
					}
				}
				
				LoadConfig.usrsConf.set(p.getName().toUpperCase() + "." + field, value);
				LoadConfig.saveConfigs(LoadConfig.usrsConf, LoadConfig.usrs);
				});
				
				
					
				}
				
				
			// Runs before the scheduled task; the task uses the captured field and value, so
			// clearing these maps does not affect it.
			Profiles.write.remove(p);
			Profiles.clicked.remove(p);
			Profiles.slot.remove(p);
		}
	}

}
