/*
 * Builds the text shown for the profile selected in Profiles.names[0]. name falls back to its
 * argument when nothing is selected, online and onlineName report whether that name belongs to an
 * online player, and loadString fills the socials and personal fields through ProfileInv.get.
 */
package eu.ixvivia.Profiles;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class Strings {
	
	
	public static Profiles plugin;
	
	public static String online;
	public static String socials1;
	public static String socials2;
	public static String socials3;
	public static String socials4;
	public static String socials5;
	public static String socials6;
	public static String socials7;
	public static String socials8;
	
	public static String personal1;
	public static String personal2;
	public static String personal3;

	
  public Strings(Profiles instance){
	  plugin = instance;
	  
  }
  
	public static String name(String string){
		
		if(Profiles.names[0] != null){
			string = Profiles.names[0];
		}
			
		
		return string;
	}
  

	public static String online(String string){
		// Counts online players whose name did not match; reaching the online count means every
		// player was checked without a match. For example, with three players online and none
		// matching, the third miss sets the offline text.
		int errors = 0;
		// Empty result when nobody is online
		string = "";
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			// Compared upper-cased, so the match ignores case; with no name selected, name("")
			// gives the empty string.
			if(p.getName().toUpperCase().equals(Strings.name("").toUpperCase())){
				string = " - §2Online";
				break;
			}
				else {
					errors++;
					if(errors == Bukkit.getServer().getOnlinePlayers().size()){
						string = " - §cOffline";
						break;
					}
				}
			}
		
		return string;
	}
	
	/**
	 * Same matching as online, but returns only a green or red colour code for the name itself.
	 */
	public static String onlineName(String string){
		int errors = 0;
		// Empty result when nobody is online
		string = "";
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			if(p.getName().toUpperCase().equals(Strings.name("").toUpperCase())){
				string = "§a";
				break;
			}
				else {
					errors++;
					if(errors == Bukkit.getServer().getOnlinePlayers().size()){
						string = "§c";
						break;
					}
				}
			}
		
		return string;
	}
	
	
	public static void loadString(){
	      if(Profiles.names[0] != null){
			  socials1 = ProfileInv.get("socials-1");
			  socials2 = ProfileInv.get("socials-2");
			  socials3 = ProfileInv.get("socials-3");
			  socials4 = ProfileInv.get("socials-4");
			  socials5 = ProfileInv.get("socials-5");
			  socials6 = ProfileInv.get("socials-6");
			  socials7 = ProfileInv.get("socials-7");
			  socials8 = ProfileInv.get("socials-8");
				 
			  personal1 = ProfileInv.get("personal-1");
			  personal2 = ProfileInv.get("personal-2");
			  personal3 = ProfileInv.get("personal-3");
		  } else {
				socials1 = "";
				socials2 = "";
				socials3 = "";
				socials4 = "";
				socials5 = "";
				socials6 = "";
				socials7 = "";
				socials8 = "";
				 
				personal1 = "";
				personal2 = "";
				personal3 = "";
		  }
	  }
}
