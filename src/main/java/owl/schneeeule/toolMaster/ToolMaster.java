/*
 * A Bukkit plugin that shows a 45-slot menu of crafting-station items and opens the matching
 * station when one is clicked. The menu opens through a configured item, the toolmaster command,
 * or a right-click on an empty slot while a smaller inventory is open. Two static maps keyed by
 * player UUID hold the shared state: invPlayers marks the menu as shown, and activePlayers keeps
 * its title for reopening. openToolmasterInventory fills both maps, the click handler reads them,
 * and the close and quit handlers clear them. Closing a station inventory leaves both entries in
 * place.
 */
package owl.schneeeule.toolMaster;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class ToolMaster extends JavaPlugin implements Listener{
    private static ToolMaster instance;

    /**
     * Used as a set: each key maps to itself, and having a key means the player's clicks are
     * handled as menu clicks.
     */
    private static HashMap<UUID, UUID> invPlayers = Maps.newHashMap();
    /**
     * Holds the title to reuse when the right-click reopen fires; a key here also makes
     * hasActivePlayer true.
     */
    private static HashMap<UUID, String> activePlayers = Maps.newHashMap();
    /**
     * Static so that OpenCommand can read the configured default title.
     */
    public static String inventoryName;
    Material material;
    String lore;
    Boolean needcustomlore;

    public void onEnable(){
        // Set first, because OpenCommand reaches the logger through getInstance.
        instance = this;
        saveDefaultConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this, instance);
        inventoryName = getConfig().getString("inventoryname");
        // An unrecognised material name falls back to KNOWLEDGE_BOOK.
        material = Material.matchMaterial(getConfig().getString("material"));
        if (material == null) {
            material = Material.KNOWLEDGE_BOOK;
        }
        lore = getConfig().getString("lore");
        // When this is true, the trigger item must also carry lore starting with the configured
        // text.
        needcustomlore = getConfig().getBoolean("needcustomlore");
        getLogger().info("Enabled with Item:" + material + (needcustomlore ? "\nLore:" + lore : ""));
        getCommand("toolmaster").setExecutor(new OpenCommand());
    }

    public static ToolMaster getInstance() {
        return instance;
    }

    /**
     * Returns true if either map holds the UUID.
     */
    public static boolean hasActivePlayer(final UUID uuid) {
        if (invPlayers.containsKey(uuid)) return true;
        if (activePlayers.containsKey(uuid)) return true;
        return false;
    }

    /**
     * Each "&#RRGGBB" match loses its '&' and becomes a hex colour. The matcher restarts because
     * the string changed. Then any plain '&' codes are translated. For example, "&#FF0000Tools&l"
     * gives red "Tools" followed by the bold code.
     */
    public static String translateColour(String message) {
        Pattern pattern = Pattern.compile("&#[a-fA-F0-9]{6}");
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            final String color = message.substring(matcher.start(), matcher.end());
            message = message.replace(color, ChatColor.of(color.substring(1)).toString());
            matcher = pattern.matcher(message);
        }
        return org.bukkit.ChatColor.translateAlternateColorCodes('&', message);
    }

    @EventHandler
    public void onItemInteract(PlayerInteractEvent e){
        // Left-clicking air does not trigger the menu.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            if (e.getItem() == null) return;
            if (!(e.getItem().getType() == material)) return;

            // The main-hand item must match as well, so the trigger item held only in the off hand
            // does nothing.
            if (e.getPlayer().getItemInHand().getType() == material){
                Player p = e.getPlayer();
                ItemMeta itemMeta = e.getPlayer().getItemInHand().getItemMeta();
                if (needcustomlore){
                    if (itemMeta == null || itemMeta.getLore() == null) return;
                    // The lore list's toString starts with "[" and then the first line. With lore
                    // "Toolmaster", an item with ["Toolmaster Deluxe"] gives "[Toolmaster Deluxe]"
                    // and passes.
                    if (!(itemMeta.getLore().toString().startsWith("[" + lore))) return;
                }
                // Cancelled so the item's normal use or block interaction does not happen.
                e.setCancelled(true);
                if(p.isSneaking()){
                    p.openWorkbench(null, true);
                }else {
                    openToolmasterInventory(p, inventoryName);
                }
            }
        }
    }

    public static void openToolmasterInventory(Player p, String title) {
        // Slot index is row*9+column. The stations at 4, 11, 15, 22, 29, 33 and 40 form a diamond:
        // column 4 in rows 0, 2 and 4, and columns 2 and 6 in rows 1 and 3.
        Inventory inv = Bukkit.createInventory(null, 45, translateColour(title));
        
        ItemStack grindstone = new ItemStack(Material.GRINDSTONE);
        ItemStack anvil = new ItemStack(Material.ANVIL);
        ItemStack cutter = new ItemStack(Material.STONECUTTER);
        ItemStack workbench = new ItemStack(Material.CRAFTING_TABLE);
        ItemStack enderbox = new ItemStack(Material.ENDER_CHEST);
        ItemStack enchanter = new ItemStack(Material.ENCHANTING_TABLE);
        ItemStack smithingtable = new ItemStack(Material.SMITHING_TABLE);

        inv.setItem(4, grindstone);
        inv.setItem(11, anvil);
        inv.setItem(15, cutter);
        inv.setItem(22, workbench);
        inv.setItem(29, enderbox);
        inv.setItem(33, enchanter);
        inv.setItem(40, smithingtable);

        ItemStack blackPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemStack grayPane = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);

        // top row
        inv.setItem(1, blackPane);
        inv.setItem(2, blackPane);
        inv.setItem(6, blackPane);
        inv.setItem(7, blackPane);

        // left
        inv.setItem(9, blackPane); 
        inv.setItem(10, blackPane); 

        // right
        inv.setItem(16, blackPane);
        inv.setItem(17, blackPane);

        inv.setItem(18, blackPane);
        inv.setItem(26, blackPane);

        inv.setItem(27, blackPane); 
        inv.setItem(28, blackPane);
        
        inv.setItem(34, blackPane);
        inv.setItem(35, blackPane); 

        inv.setItem(37, blackPane); 
        inv.setItem(38, blackPane);
        inv.setItem(42, blackPane); 
        inv.setItem(43, blackPane); 

        // Fill the rest with gray stained glass panes
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) {
                inv.setItem(i, grayPane);
            }
        }

        // The raw title is stored, so a reopen translates the colour codes again.
        invPlayers.put(p.getUniqueId(), p.getUniqueId());
        activePlayers.put(p.getUniqueId(), title);

        p.openInventory(inv);
    }

    @EventHandler
    public void onToolMasterInvInteract(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        final Player p = (Player) e.getWhoClicked();
        final UUID uuid = p.getUniqueId();

        // Check if the player has an open ToolMaster inventory and prevent keyboard clicks
        if (invPlayers.containsKey(uuid)) {
            // Keyboard-driven clicks, such as number-key swaps, are blocked, and the client view
            // is resynced.
            if (e.getClick().isKeyboardClick() || e.getClick() == ClickType.NUMBER_KEY) {
                e.setCancelled(true);
                p.updateInventory();
                return;
            }

            // A click on a slot with no item is left uncancelled and falls through to the reopen
            // check.
            if (e.getCurrentItem() == null) return;

            // Every other click while tracked is cancelled, including clicks in the player's own
            // inventory section, so no item moves.
            e.setCancelled(true);
            p.updateInventory();

            // This is the displayed title, after colour translation.
            final String invTitle = e.getView().getTitle();
            final ItemStack currentItem = e.getCurrentItem();

            // Only the seven station materials act; clicks on panes do nothing. ENDER_CHEST opens
            // the player's own ender chest.
            if (currentItem.getType() == Material.GRINDSTONE) {
                p.openGrindstone(null, true);
            } else if (currentItem.getType() == Material.ANVIL) {
                p.openAnvil(null, true);
            } else if (currentItem.getType() == Material.STONECUTTER) {
                p.openStonecutter(null, true);
            } else if (currentItem.getType() == Material.CRAFTING_TABLE) {
                p.openWorkbench(null, true);
            } else if (currentItem.getType() == Material.ENDER_CHEST) {
                p.openInventory(p.getEnderChest());
            } else if (currentItem.getType() == Material.ENCHANTING_TABLE) {
                p.openEnchanting(null, true);
            } else if (currentItem.getType() == Material.SMITHING_TABLE) {
                p.openSmithingTable(null, true);
            }

            // Records the title again if it is missing, for example after a close event removed
            // it, so the right-click reopen below still finds it.
            if (!activePlayers.containsKey(uuid)) {
                activePlayers.put(uuid, invTitle);   
            }
        } 

        // Check if the player can reopen their ToolMaster inventory via right click
        if (e.getClick().isRightClick()) {
            // Reopening needs a remembered title and an open inventory under 45 slots, which
            // includes the station screens. The clicked slot and the cursor must both be null or
            // AIR.
            if (!activePlayers.containsKey(uuid)) return;
            if (!(e.getInventory().getSize() < 45)) return;
            if (e.getCurrentItem() != null) {
                if (e.getCurrentItem().getType() != Material.AIR) return;
            }
            if (e.getCursor() != null) {
                if (e.getCursor().getType() != Material.AIR) return;
            }

            if (!invPlayers.containsKey(uuid)) invPlayers.put(uuid, uuid);
            openToolmasterInventory(p, activePlayers.get(uuid));
        }
    }

    @EventHandler
    public void onInventoryCloseEvent(InventoryCloseEvent e) {
        // Closing one of the opened tool inventories keeps the player tracked
        if(e.getInventory().getType() == InventoryType.WORKBENCH) return;  
        if(e.getInventory().getType() == InventoryType.ANVIL) return;
        if(e.getInventory().getType() == InventoryType.GRINDSTONE) return;
        if(e.getInventory().getType() == InventoryType.STONECUTTER) return;
        if(e.getInventory().getType() == InventoryType.ENDER_CHEST) return;
        if(e.getInventory().getType() == InventoryType.ENCHANTING) return;
        if(e.getInventory().getType() == InventoryType.SMITHING) return;

        // Any other inventory closing clears both entries. This includes the menu itself, a plain
        // 45-slot chest, and the player's own inventory.
        final Player p = (Player) e.getPlayer();
        if (p == null) return;
        final UUID uuid = p.getUniqueId();

        if (invPlayers.containsKey(uuid)) invPlayers.remove(uuid);
        if (activePlayers.containsKey(uuid)) activePlayers.remove(uuid);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Drops both entries so the maps do not keep players who have left.
        final UUID uuid = e.getPlayer().getUniqueId();
        if (invPlayers.containsKey(uuid)) invPlayers.remove(uuid);
        if (activePlayers.containsKey(uuid)) activePlayers.remove(uuid);
    }
}
