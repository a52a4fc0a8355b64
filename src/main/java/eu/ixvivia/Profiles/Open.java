/*
 * Handles the profile command. With no argument it opens the sender's own profile; with an
 * argument it opens that player's profile, but only if the name is in the users list. Each opening
 * stores the target name in the shared Profiles.names[0], builds a new 54-slot inventory titled
 * Strings.name("") + Strings.online(""), fills it with ProfileInv.placeItems and opens it.
 * ClickManager recognises the inventory by that same title and allows edits only when the
 * clicker's name equals names[0].
 */
package eu.ixvivia.Profiles;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Open implements CommandExecutor{

    public Profiles plugin;

    public Open(Profiles instance) {
        plugin = instance;
    }
  
    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("profile")) {
            if(!(sender instanceof Player)) {
                // The profile is an inventory, which only a player can open.
                sender.sendMessage("§cOnly players can open a profile!");
                return true;
            }
            Player p = (Player) sender;

            if(args.length==0) {
                if(sender.hasPermission("profiles.me")) {
                    // names[0] is a single slot shared by all players, so it holds whichever
                    // profile was opened last.
                    Profiles.names[0] = p.getName();
                    Strings.loadString();

                    ProfileInv.inv = Bukkit.createInventory(null, 54, Strings.name("") + Strings.online(""));
                    ProfileInv.placeItems(ProfileInv.inv);

                    p.openInventory(ProfileInv.inv);
                } 
    
                else {
                    sender.sendMessage(LoadConfig.messagesConf.getString("no-permission.me").replaceAll("&", "§"));
                }
            } else {
                 if(sender.hasPermission("profiles.others")) {
                    // The name is stored before the users check, so it stays in names[0] even when
                    // no profile exists for it.
                    Profiles.names[0] = args[0];

                    // The argument is upper-cased before the lookup, so "abc" and "Abc" both match
                    // a stored "ABC".
                    if(LoadConfig.usrsConf.getStringList("users").contains(Profiles.names[0].toUpperCase())) {
                        Strings.loadString();

                        ProfileInv.inv = Bukkit.createInventory(null, 54, Strings.name("") + Strings.online(""));
                        ProfileInv.placeItems(ProfileInv.inv);
    
                        p.openInventory(ProfileInv.inv);
                    }

                    else {
                        p.sendMessage(LoadConfig.messagesConf.getString("no-profile").replaceAll("&", "§").replace("<player>", Strings.name("")));
                    }

                }

                else {
                    sender.sendMessage(LoadConfig.messagesConf.getString("no-permission.others").replaceAll("&", "§").replace("<player>", args[0]));
                }
            }          
            
            // Returning true for any profile invocation, including refusals, stops Bukkit from
            // printing the command's usage text.
            return true;
        }
        
        // false is returned only for commands other than profile.
        return false;
	}
}
