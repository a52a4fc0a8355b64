/*
 * Fills the 54-slot profile inventory with a player head, three separators, three personal-field
 * items and eight social-field items. Each item's material and data come from an 'id:data' entry
 * in guiConf, and its display name is the configured label with the field's value from Strings
 * appended. gui and guiInt read guiConf, and get reads usrsConf. Open calls placeItems on each
 * fresh inventory, and ClickManager depends on the slots chosen here.
 */
package eu.ixvivia.Profiles;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * The suppression covers the numeric Material.getMaterial lookups and SkullMeta.setOwner(String).
 */
@SuppressWarnings("deprecation")
public final class ProfileInv {

    public Profiles plugin;

    public ProfileInv(Profiles instance) {
        plugin = instance;
    }

    /**
     * Turns every '&' into '§', so "&eAge: &7" becomes "§eAge: §7"; a missing key yields null and
     * then a NullPointerException.
     */
    static String gui(String config) {
        return LoadConfig.guiConf.getString(config).replaceAll("&", "§");
    }

    // Reads one part of an "id:data" item entry.
    static int guiInt(String config, int type) {
        // type 0 selects the material id and 1 the data value, so "35:9" gives 35 or 9. An entry
        // without ':' throws ArrayIndexOutOfBoundsException for type 1, and a non-numeric part
        // throws NumberFormatException.
        return Integer.parseInt(LoadConfig.guiConf.getString(config).split(":")[type]);
    }

    /**
     * Reads the key "<NAME>.<config>" from users.yml, where NAME is Strings.name("") upper-cased,
     * and converts '&' codes.
     */
    static String get(String config) {
        return LoadConfig.usrsConf.getString(Strings.name("").toUpperCase() + "." + config).replaceAll("&", "§");
    }

    public static Inventory placeItems(Inventory in) {

        // The head is named and owned after Strings.name(""); ClickManager ignores clicks on
        // SKULL_ITEM, so the head can't be edited.
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);        
        ItemMeta headMeta = head.getItemMeta();
        headMeta.setDisplayName(Strings.onlineName("") + Strings.name(""));
        ((SkullMeta) headMeta).setOwner(Strings.name(""));
        head.setItemMeta(headMeta);

        ItemStack separator = new ItemStack(Material.getMaterial(guiInt("items.separator.item", 0)), 1, (short) guiInt("items.separator.item", 1));        
        ItemMeta separatorMeta = separator.getItemMeta();
        separatorMeta.setDisplayName(gui("items.separator.name"));
        separator.setItemMeta(separatorMeta);

        ItemStack skype = new ItemStack(Material.getMaterial(guiInt("items.socials.1.item", 0)), 1, (short) guiInt("items.socials.1.item", 1));
        ItemMeta skypeMeta = skype.getItemMeta();
        skypeMeta.setDisplayName(gui("items.socials.1.name") + Strings.socials1);
        // The enchantment is added only for its glow; HIDE_ENCHANTS keeps it out of the tooltip,
        // and every field item below repeats this pair.
        skypeMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        skypeMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        skype.setItemMeta(skypeMeta);

        ItemStack telegram = new ItemStack(Material.getMaterial(guiInt("items.socials.4.item", 0)), 1, (short) guiInt("items.socials.4.item", 1));
        ItemMeta telegramMeta = telegram.getItemMeta();
        telegramMeta.setDisplayName(gui("items.socials.4.name") + Strings.socials4);
        telegramMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        telegramMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        telegram.setItemMeta(telegramMeta);

        ItemStack youtube = new ItemStack(Material.getMaterial(guiInt("items.socials.3.item", 0)), 1, (short) guiInt("items.socials.3.item", 1));
        ItemMeta youtubeMeta = youtube.getItemMeta();
        youtubeMeta.setDisplayName(gui("items.socials.3.name") + Strings.socials3);
        youtubeMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        youtubeMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        youtube.setItemMeta(youtubeMeta);

        ItemStack facebook = new ItemStack(Material.getMaterial(guiInt("items.socials.2.item", 0)), 1, (short) guiInt("items.socials.2.item", 1));
        ItemMeta facebookMeta = facebook.getItemMeta();
        facebookMeta.setDisplayName(gui("items.socials.2.name") + Strings.socials2);
        facebookMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        facebookMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        facebook.setItemMeta(facebookMeta);

        ItemStack twitter = new ItemStack(Material.getMaterial(guiInt("items.socials.7.item", 0)), 1, (short) guiInt("items.socials.7.item", 1));
        ItemMeta twitterMeta = twitter.getItemMeta();
        twitterMeta.setDisplayName(gui("items.socials.7.name") + Strings.socials7);
        twitterMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        twitterMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        twitter.setItemMeta(twitterMeta);

        ItemStack reddit = new ItemStack(Material.getMaterial(guiInt("items.socials.5.item", 0)), 1, (short) guiInt("items.socials.5.item", 1));
        ItemMeta redditMeta = reddit.getItemMeta();
        redditMeta.setDisplayName(gui("items.socials.5.name") + Strings.socials5);
        redditMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        redditMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        reddit.setItemMeta(redditMeta);

        ItemStack gplus = new ItemStack(Material.getMaterial(guiInt("items.socials.8.item", 0)), 1, (short) guiInt("items.socials.8.item", 1));
        ItemMeta gplusMeta = gplus.getItemMeta();
        gplusMeta.setDisplayName(gui("items.socials.8.name") + Strings.socials8);
        gplusMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        gplusMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        gplus.setItemMeta(gplusMeta);

        ItemStack site = new ItemStack(Material.getMaterial(guiInt("items.socials.6.item", 0)), 1, (short) guiInt("items.socials.6.item", 1));
        ItemMeta siteMeta = site.getItemMeta();
        siteMeta.setDisplayName(gui("items.socials.6.name") + Strings.socials6);
        siteMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        siteMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        site.setItemMeta(siteMeta);
        
        // Slots run 0 to 53 in rows of nine. socials.1 to socials.4 fill slots 28, 30, 32 and 34
        // on the fourth row, and socials.5 to socials.8 fill 46, 48, 50 and 52 on the sixth.
        // ClickManager treats slots 1, 9 and 10 as separators, so moving them here needs the same
        // change there.
        in.setItem(0, head);
        in.setItem(1, separator);
        in.setItem(9, separator);
        in.setItem(10, separator);
        in.setItem(28, skype);
        in.setItem(46, reddit);
        in.setItem(30, facebook);
        in.setItem(32, youtube);
        in.setItem(34, telegram);
        in.setItem(52, gplus);
        in.setItem(50, twitter);
        in.setItem(48, site);

        // The personal items read their 'id:data' entries in the same way; every slot they take is
        // distinct from those already filled, so the order of these steps doesn't matter.
        ItemStack age = new ItemStack(Material.getMaterial(guiInt("items.personal.1.item", 0)), 1, (short) guiInt("items.personal.1.item", 1));        
        ItemMeta ageMeta = age.getItemMeta();
        ageMeta.setDisplayName(gui("items.personal.1.name") + Strings.personal1);
        ageMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        ageMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        age.setItemMeta(ageMeta);

        ItemStack city = new ItemStack(Material.getMaterial(guiInt("items.personal.2.item", 0)), 1, (short) guiInt("items.personal.2.item", 1));        
        ItemMeta cityMeta = city.getItemMeta();
        cityMeta.setDisplayName(gui("items.personal.2.name") + Strings.personal2);
        cityMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        cityMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        city.setItemMeta(cityMeta);

        ItemStack hobby = new ItemStack(Material.getMaterial(guiInt("items.personal.3.item", 0)), 1, (short) guiInt("items.personal.3.item", 1));        
        ItemMeta hobbyMeta = hobby.getItemMeta();
        hobbyMeta.setDisplayName(gui("items.personal.3.name") + Strings.personal3);
        hobbyMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        hobbyMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        hobby.setItemMeta(hobbyMeta);
        
        // personal.1 to personal.3 go to slots 12, 14 and 16 on the second row.
        in.setItem(12, age);
        in.setItem(14, city);
        in.setItem(16, hobby);

        // Returns the same inventory it was given, now filled in place; Open ignores the result.
        return in;
    }

    /**
     * Built once when the class loads, so guiConf and Strings must already be usable then. Open
     * replaces this inventory on each command.
     */
    public static Inventory inv = Bukkit.createInventory(null, 54, Strings.name("") + Strings.online);  
    static {
        // The field initializer above runs first, so inv exists when this block fills it. Open's
        // first assignment to ProfileInv.inv triggers this initialization before replacing the
        // field.
        placeItems(inv);
    }
}
