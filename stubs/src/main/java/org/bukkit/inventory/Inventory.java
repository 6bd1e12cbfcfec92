// Stand-in for the Paper server API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/** Also the view that a player has open. */
public class Inventory {
    private final InventoryType type;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public Inventory(InventoryType type) {
        this(type, type.getDefaultSize(), type.name());
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public InventoryType getType() {
        return type;
    }

    /**
     * Paper keeps titles on views, not inventories.
     */
    public String getTitle() {
        return title;
    }
}
