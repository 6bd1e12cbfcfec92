// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Fired while the inventory is still open. */
public class InventoryCloseEvent extends Event {
    public InventoryCloseEvent(Player player) {
        super(player);
    }

    public Inventory getInventory() {
        return getPlayer().getOpenInventory();
    }
}
