// Stand-in for the Paper server API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    private final String name;
    private final Inventory own = new Inventory(InventoryType.CRAFTING);
    private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST);
    private Inventory open = own;
    private ItemStack hand = new ItemStack(Material.AIR);
    private boolean sneaking;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // Name hash only; Paper uses the account UUID, or in offline mode a hash of a prefixed
        // name.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    /** Resends the inventory to the client; the stand-in has none. */
    public void updateInventory() {
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        if (open != own) closeInventory();
        open = inventory;
    }

    public void closeInventory() {
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        open = own;
    }

    /**
     * Opens regardless of location and force; Paper, without force, needs a workbench there.
     */
    public void openWorkbench(Object location, boolean force) {
        openInventory(new Inventory(InventoryType.WORKBENCH));
    }

    public void openAnvil(Object location, boolean force) {
        openInventory(new Inventory(InventoryType.ANVIL));
    }

    public void openGrindstone(Object location, boolean force) {
        openInventory(new Inventory(InventoryType.GRINDSTONE));
    }

    public void openStonecutter(Object location, boolean force) {
        openInventory(new Inventory(InventoryType.STONECUTTER));
    }

    public void openEnchanting(Object location, boolean force) {
        openInventory(new Inventory(InventoryType.ENCHANTING));
    }

    public void openSmithingTable(Object location, boolean force) {
        openInventory(new Inventory(InventoryType.SMITHING));
    }
}
