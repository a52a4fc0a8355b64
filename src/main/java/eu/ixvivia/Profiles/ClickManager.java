package eu.ixvivia.Profiles;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Turns a click in the profile inventory into an edit request. It records the slot and item, then
 * queues the player to type the new value.
 */
public final class ClickManager implements Listener {

    public Profiles plugin;

    public ClickManager(Profiles instance) {
        plugin = instance;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        
        Player p = (Player) e.getWhoClicked();

        // The profile view is recognised only by its title. This must stay the same expression
        // Open uses to create it, or clicks pass through uncancelled.
        if(!e.getInventory().getName().equals(Strings.name("") + Strings.online(""))) {
            return;
            // Check if the player has opened the right inventory.
        }
        if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
            // Check if the clicked item isn't null or Air.
            return;
        } 

        // Every non-empty click in the profile view is cancelled, so viewers without edit rights
        // can't take items either.
        e.setCancelled(true);

        // Only the player whose name was stored when the view was opened, and who has
        // profiles.edit, may start an edit.
        if(p.getName().equals(Profiles.names[0]) && p.hasPermission("profiles.edit")) {        

            ItemStack item = e.getCurrentItem();

            // Slots 1, 9 and 10 hold the separators placed by ProfileInv.placeItems. Both lists
            // must change together. Raw slots past the profile's are the player's own inventory.
            if(e.getRawSlot() >= e.getInventory().getSize() || item.getType() == Material.SKULL_ITEM || e.getSlot() == 1 || e.getSlot() == 9  || e.getSlot() == 10) {
                return;
                // The player's own items, the head and the separators can't be edited.
            }
            
            else if(e.getCurrentItem().getType() != Material.AIR) {
                p.sendMessage(" ");
                // The field label is the display name up to its first ':'. For example, "§eAge:
                // §7x" gives "§eAge".
                p.sendMessage(LoadConfig.messagesConf.getString("info.write").replaceAll("&", "§").replace("<info>", item.getItemMeta().getDisplayName().split(":")[0]));
                p.sendMessage(" ");
            }

            // Slot, item and the write flag are stored together so the typed value can be matched
            // to its field.
            Profiles.slot.put(p, e.getSlot());
            Profiles.clicked.put(p, item);
            if(!Profiles.write.contains(p)) Profiles.write.add(p);
            p.closeInventory();
        }
    }
}
