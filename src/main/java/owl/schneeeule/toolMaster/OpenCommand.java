/*
 * Handles the toolmaster command by opening the tool menu through ToolMaster. A player sender
 * always gets the menu with the configured title. Any other sender must name an online player and
 * may add a custom title. Lookups, conflicts and usage hints are reported to the plugin log, not
 * to the sender.
 */
package owl.schneeeule.toolMaster;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class OpenCommand implements CommandExecutor {
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Player senders skip the argument handling and the already-open check, so their arguments
        // are ignored.
        if (commandSender instanceof Player) {
            final Player p = (Player) commandSender;
            ToolMaster.openToolmasterInventory(p, ToolMaster.inventoryName);
            return true;
        }

        // console open for player
        if (args.length > 0) {
            final Player p = Bukkit.getPlayer(args[0]);
            String invName = ToolMaster.inventoryName;

            if (p == null) {
                ToolMaster.getInstance().getLogger().info("No player found with the name " + args[0]);
                // Returning false makes Bukkit send the command's usage message to the sender.
                return false;
            }

            // Checks both tracking maps, so a remembered title also counts as open, even if no
            // menu is currently shown.
            if (ToolMaster.hasActivePlayer(p.getUniqueId())) {
                ToolMaster.getInstance().getLogger().info("A ToolMaster is already open for player " + p.getName());
                return true;
            }

            // Each word after the player name gets a trailing space, so "/toolmaster Steve &aMy
            // Tools" gives the title "&aMy Tools " with a space at the end.
            if (args.length > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < args.length; i++) {
                    sb.append(args[i]).append(" ");
                }
                invName = sb.toString();
            }

            ToolMaster.openToolmasterInventory(p, invName);
            return true;
        } else {
            ToolMaster.getInstance().getLogger().info("Usage: /toolmaster <player> (inventory name)");
        }
        return false;
    }
}
