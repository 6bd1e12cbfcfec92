// Stand-in for the Paper server API.
package org.bukkit;

public enum Material {
    AIR, KNOWLEDGE_BOOK, GRINDSTONE, ANVIL, STONECUTTER, CRAFTING_TABLE, ENDER_CHEST, ENCHANTING_TABLE,
    SMITHING_TABLE, BLACK_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE;

    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            // Paper also strips a minecraft: prefix.
            if (material.name().equalsIgnoreCase(name)) return material;
        }
        return null;
    }
}
