// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

/** The cursor is always empty here. */
public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(Player who, int slot, ClickType click) {
        super(who);
        this.inventory = who.getOpenInventory();
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return getPlayer();
    }

    public ClickType getClick() {
        return click;
    }

    public Inventory getView() {
        return inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Indexes the open inventory only; Paper's raw slots also cover the player's inventory.
     */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public ItemStack getCursor() {
        return null;
    }
}
