// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

/**
 * Lists only nine inventory types with default slot counts, fewer than the Paper API defines.
 */
public enum InventoryType {
    CHEST(27), CRAFTING(5), WORKBENCH(10), ANVIL(3), GRINDSTONE(3), STONECUTTER(2), ENDER_CHEST(27), ENCHANTING(2), SMITHING(4);

    private final int size;

    InventoryType(int defaultSize) {
        size = defaultSize;
    }

    public int getDefaultSize() {
        return size;
    }
}
