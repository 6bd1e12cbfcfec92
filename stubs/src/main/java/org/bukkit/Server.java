// Stand-in for the Paper server: loads the plug-in that plugin.yml names and plays lines from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Server start(File pluginsFolder) throws ReflectiveOperationException {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.init(description, pluginsFolder);
        server.plugin.onEnable();
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = start(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                String sees = server.run(line.trim());
                if (sees != null) System.out.println(sees);
            } catch (RuntimeException e) {
                System.out.println("Bad line: " + e);
            }
        }
    }

    /** Runs a console line, or a "Name: action" line and returns what he then sees. */
    public String run(String line) {
        String[] words = line.split(" ", 4);
        if (!words[0].endsWith(":")) {
            // The console is an empty sender here, not Paper's console sender with messaging and
            // permissions.
            dispatch(new CommandSender() { }, line);
            return null;
        }
        String name = words[0].substring(0, words[0].length() - 1);
        // Players appear on first mention without a join event, unlike Paper, which fires one when
        // a player joins.
        Player player = players.computeIfAbsent(name, Player::new);
        ItemStack hand = player.getItemInHand();
        Event event = null;
        switch (words.length > 1 ? words[1] : "") {
            case "hold" -> {
                player.setItemInHand(new ItemStack(Material.valueOf(words[2])));
                if (words.length > 3) player.getItemInHand().getItemMeta().setLore(List.of(words[3]));
            }
            case "sneak", "stand" -> player.setSneaking(words[1].equals("sneak"));
            case "use" -> event = new PlayerInteractEvent(player, Action.valueOf(words[2]), hand.getType() == Material.AIR ? null : hand);
            case "click" -> event = new InventoryClickEvent(player, Integer.parseInt(words[2]), ClickType.valueOf(words[3]));
            case "close" -> player.closeInventory();
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(name);
            }
            default -> {
                if (words.length > 1 && words[1].startsWith("/")) dispatch(player, line.split(" ", 2)[1]);
            }
        }
        if (event != null) pluginManager.callEvent(event);
        Inventory open = player.getOpenInventory();
        String sees = name + " sees " + open.getType() + " \"" + open.getTitle() + "\"";
        for (int slot = 0; slot < open.getSize(); slot++) {
            if (open.getItem(slot) != null) sees += " " + slot + "=" + open.getItem(slot).getType();
        }
        return sees + (event != null && event.isCancelled() ? " (cancelled)" : "");
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        Command command = plugin.getCommand(words[0]);
        // Paper reports an unknown command to its sender; here it goes to standard output.
        if (command == null) System.out.println("Unknown command: " + words[0]);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
