/*
 * Creates the plugin's data folder and its files, loads messages.yml, gui.yml, users.yml and
 * commands.yml into static FileConfiguration fields, and registers default messages, GUI labels,
 * 'id:data' item entries, per-field command lists and an empty user list. Each file is then saved,
 * so any key missing from it is written out with its default while existing values stay.
 * loadConfig has to run before Open, ClickManager or ProfileInv read these fields, which are null
 * until it assigns them. copy is a separate helper that streams bytes into a file.
 */
package eu.ixvivia.Profiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public final class LoadConfig {
    
    public static Profiles plugin;

    public static CommandsList lists;

    /**
     * Default value for the users key; it starts empty, so a fresh users.yml gets an empty list,
     * which Open later searches for upper-cased player names.
     */
    public static List<String> players = new ArrayList<String>();

    /**
     * Message values carry '&' colour codes and <player>, <info> or <value> placeholders; Open and
     * ClickManager swap '&' for '§' and fill the placeholders when sending.
     */
    static FileConfiguration messagesConf;
    static File messages;

    /**
     * Holds the item labels and 'id:data' item entries that ProfileInv reads through gui and
     * guiInt.
     */
    static FileConfiguration guiConf;
    static File gui;

    /**
     * Holds the 'users' list plus per-user sections keyed by the upper-cased player name, which
     * ProfileInv.get reads.
     */
    static FileConfiguration usrsConf;
    static File usrs;

    /**
     * Holds one string list per profile field, keyed personal-1 to personal-3 and socials-1 to
     * socials-8.
     */
    static FileConfiguration cmdsConf;
    static File cmds;

    static File readme;

    /**
     * Every path below is resolved through the plugin registered as "Profiles"; if no plugin has
     * that name, getPlugin returns null and the first lookup throws a NullPointerException.
     */
    public static void loadConfig() throws IOException {

        // Create the plugin's data folder if it doesn't exist.
        Bukkit.getServer().getPluginManager().getPlugin("Profiles").getDataFolder().mkdir();

        // Make files.
        messages = new File(Bukkit.getServer().getPluginManager().getPlugin("Profiles").getDataFolder(), "messages.yml");
        gui = new File(Bukkit.getServer().getPluginManager().getPlugin("Profiles").getDataFolder(), "gui.yml");
        usrs = new File(Bukkit.getServer().getPluginManager().getPlugin("Profiles").getDataFolder(), "users.yml");
        cmds = new File(Bukkit.getServer().getPluginManager().getPlugin("Profiles").getDataFolder(), "commands.yml");

        // README.txt is only created, empty, and never loaded as YAML here.
        readme = new File(Bukkit.getServer().getPluginManager().getPlugin("Profiles").getDataFolder(), "README.txt");

        // If they don't exist, create them.
        try {
            // createNewFile does nothing and returns false when the file already exists, so a
            // user's edited files are kept and only missing ones start out empty.
            messages.createNewFile();
            gui.createNewFile();
            usrs.createNewFile();
            cmds.createNewFile();

            readme.createNewFile();

        } catch (IOException e) {
            // A failure is printed and loading goes on with whichever files exist.
            e.printStackTrace();
        }


        // A new or empty file loads as an empty configuration, which the defaults registered below
        // then fill.
        messagesConf = YamlConfiguration.loadConfiguration(messages);
        guiConf = YamlConfiguration.loadConfiguration(gui);
        usrsConf = YamlConfiguration.loadConfiguration(usrs);
        cmdsConf = YamlConfiguration.loadConfiguration(cmds);

        // The header is written above the keys when saveConfigs saves this file.
        messagesConf.options().header("###############\n" +
                                        "\n" + 
                                        "Profiles by PluginAuthor\n" +
                                        "\n" +
                                        "Messages configuration\n" +
                                        "\n" +
                                        "###############");

        // addDefault never replaces a value already in the file; it only supplies one that
        // saveConfigs copies in when the key is absent.
        messagesConf.addDefault("no-permission.me", "&cInsufficient permission!");
        messagesConf.addDefault("no-permission.others", "&cYou can't open <player>'s profile!");
        messagesConf.addDefault("info.write", "&aWrite your <info>");
        messagesConf.addDefault("info.updated", "&aUpdated '<info>&a' with '<value>&a'");
        messagesConf.addDefault("info.send-to-console", true);
        messagesConf.addDefault("info.console", "&a<player> has updated '<info>&a' with '<value>&a'");
        messagesConf.addDefault("no-profile", "&c'<player>' hasn't got a profile!");

        // The ':' rule exists because ClickManager splits a clicked item's display name at its
        // first ':' and puts the part before it into info.write. For example, "&eAge: &7" becomes
        // "§eAge: §7", and the prompt gets "§eAge".
        guiConf.options().header( "###############\n" +
                                    "\n" + 
                                    "Profiles by PluginAuthor\n" +
                                    "\n" +
                                    "GUI configuration\n" +
                                    "\n" +
                                    "You MUST use ':' in item names\n" +
                                    "\n" +
                                    "###############");

        // Item values take the form 'id:data': ProfileInv.guiInt splits "335:0" into 335 for the
        // material and 0 for the data value. Each name ends with a colour code, so the field value
        // that ProfileInv appends takes that colour.
        guiConf.addDefault("items.personal.1.name", "&eAge: &7");
        guiConf.addDefault("items.personal.1.item", "335:0");

        guiConf.addDefault("items.personal.2.name", "&bCity: &7");
        guiConf.addDefault("items.personal.2.item", "395:0");

        guiConf.addDefault("items.personal.3.name", "&aHobbies: &7");
        guiConf.addDefault("items.personal.3.item", "386:0");

        guiConf.addDefault("items.socials.1.name", "&9Skype: &7");
        guiConf.addDefault("items.socials.1.item", "35:9");

        guiConf.addDefault("items.socials.2.name", "&1Facebook: &7");
        guiConf.addDefault("items.socials.2.item", "35:11");

        guiConf.addDefault("items.socials.3.name", "&cYou&fTube: &7");
        guiConf.addDefault("items.socials.3.item", "35:14");

        guiConf.addDefault("items.socials.4.name", "&3Telegram: &7");
        guiConf.addDefault("items.socials.4.item", "35:3");

        guiConf.addDefault("items.socials.5.name", "&fReddit: &7");
        guiConf.addDefault("items.socials.5.item", "35:0");

        guiConf.addDefault("items.socials.6.name", "&aWebsite: &7");
        guiConf.addDefault("items.socials.6.item", "35:5");

        guiConf.addDefault("items.socials.7.name", "&bTwitter: &7");
        guiConf.addDefault("items.socials.7.item", "35:3");

        guiConf.addDefault("items.socials.8.name", "&cGoogle Plus: &7");
        guiConf.addDefault("items.socials.8.item", "35:14");

        // ProfileInv places this one separator item in slots 1, 9 and 10.
        guiConf.addDefault("items.separator.name", "&c&l&kO");
        guiConf.addDefault("items.separator.item", "160:14");

        guiConf.addDefault("not-specified", "&cNot specified");
        
        // The <player> placeholder and the 'null' marker described in this header apply to the
        // command lists registered below.
        cmdsConf.options().header( "###############\n" +
                "\n" + 
                "Profiles by PluginAuthor\n" +
                "\n" +
                "Commands configuration\n" +
                "\n" +
                "Don't use '/'\n" +
                "\n" + 
                "Use 'null' for no command\n" + 
                "\n" +
                "You can use <player>\n" +
                "\n" +
                "###############");

        // When commands.yml has no entries for a key, getStringList comes back empty, so the list
        // is seeded with 'null' placeholders and written explicitly with set. A key that already
        // has entries keeps them. personal-1 gets two placeholders here.
        cmdsConf.addDefault("personal-1", CommandsList.personal1);
        if(cmdsConf.getStringList("personal-1").isEmpty()) {
            CommandsList.personal1.add("null");
            CommandsList.personal1.add("null");

            cmdsConf.set("personal-1", CommandsList.personal1);
        }

        // The same pattern runs for every remaining key, each seeded with a single 'null' entry.
        cmdsConf.addDefault("personal-2", CommandsList.personal2);
        if(cmdsConf.getStringList("personal-2").isEmpty()) {
            CommandsList.personal2.add("null");

            cmdsConf.set("personal-2", CommandsList.personal2);
        }

        cmdsConf.addDefault("personal-3", CommandsList.personal3);
        if(cmdsConf.getStringList("personal-3").isEmpty()) {
            CommandsList.personal3.add("null");

            cmdsConf.set("personal-3", CommandsList.personal3);
        }

        cmdsConf.addDefault("socials-1", CommandsList.socials1);
        if(cmdsConf.getStringList("socials-1").isEmpty()) {
            CommandsList.socials1.add("null");

            cmdsConf.set("socials-1", CommandsList.socials1);
        }

        cmdsConf.addDefault("socials-2", CommandsList.socials2);
        if(cmdsConf.getStringList("socials-2").isEmpty()) {
            CommandsList.socials2.add("null");

            cmdsConf.set("socials-2", CommandsList.socials2);
        }

        cmdsConf.addDefault("socials-3", CommandsList.socials3);
        if(cmdsConf.getStringList("socials-3").isEmpty()) {
            CommandsList.socials3.add("null");

            cmdsConf.set("socials-3", CommandsList.socials3);
        }

        cmdsConf.addDefault("socials-4", CommandsList.socials4);
        if(cmdsConf.getStringList("socials-4").isEmpty()) {
            CommandsList.socials4.add("null");

            cmdsConf.set("socials-4", CommandsList.socials4);
        }

        cmdsConf.addDefault("socials-5", CommandsList.socials5);
        if(cmdsConf.getStringList("socials-5").isEmpty()) {
            CommandsList.socials5.add("null");

            cmdsConf.set("socials-5", CommandsList.socials5);
        }

        cmdsConf.addDefault("socials-6", CommandsList.socials6);
        if(cmdsConf.getStringList("socials-6").isEmpty()) {
            CommandsList.socials6.add("null");

            cmdsConf.set("socials-6", CommandsList.socials6);
        }

        cmdsConf.addDefault("socials-7", CommandsList.socials7);
        if(cmdsConf.getStringList("socials-7").isEmpty()) {
            CommandsList.socials7.add("null");

            cmdsConf.set("socials-7", CommandsList.socials7);
        }

        cmdsConf.addDefault("socials-8", CommandsList.socials8);
        if(cmdsConf.getStringList("socials-8").isEmpty()) {
            CommandsList.socials8.add("null");

            cmdsConf.set("socials-8", CommandsList.socials8);
        }

        // This header is written above users.yml when the file is saved.
        usrsConf.options().header("Users data file \n" +
                                    "Don't modify this file");

        // Open checks names against this list, so a missing key reads as an empty list until users
        // are added.
        usrsConf.addDefault("users", players);
                                    
        // Copy their content to the "real" config.
        saveConfigs(messagesConf, messages);
        saveConfigs(guiConf, gui);
        saveConfigs(usrsConf, usrs);
        saveConfigs(cmdsConf, cmds);        
    }

    /**
     * copyDefaults(true) makes save write every registered default whose key is missing from the
     * file, while values already present stay as they are. A save failure is printed, not thrown,
     * so callers carry on with the in-memory config.
     */
    public static void saveConfigs(FileConfiguration config, File file) {
        // Write the defaults into the config and save it.

        config.options().copyDefaults(true);
        try {
            config.save(file);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the whole stream into file, replacing its content, in chunks of up to 1024 bytes. The
     * try-with-resources closes both the given stream and the output, even on error.
     */
    public static void copy(InputStream in, File file) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // len bytes just read.
            while((len=input.read(buf))>0){
            out.write(buf,0,len);
            }
        }
        catch(Exception e){
            // Any exception is printed and swallowed, so a partly written file can remain.
            e.printStackTrace();
        }
    }
}
