package owl.schneeeule.toolMaster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test has its own player, since the plug-in keeps its tracking in static maps. */
class ToolMasterTest {
    static final String MENU = "CHEST \"§x§f§f§a§a§0§0§lToolMaster\"", OWN = "CRAFTING \"CRAFTING\"";
    static final List<String> log = new ArrayList<>();
    static final Logger logger = Logger.getLogger("ToolMaster");

    @TempDir
    File plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        log.clear();
        // ArrayList.add returns true, so the filter returns false: every message is recorded and
        // none is published to the console.
        logger.setFilter(record -> !log.add(record.getMessage()));
        server = Server.start(plugins);
    }

    /** What the last player line's player then sees, slots left out. */
    String run(String... lines) {
        String sees = null;
        for (String line : lines) {
            String out = server.run(line);
            // Drops the "Name sees " prefix and every " slot=MATERIAL" pair, leaving type, title
            // and any (cancelled); console lines return null and leave sees alone.
            if (out != null) sees = out.replaceAll(".* sees | \\d+=\\S+", "");
        }
        return sees;
    }

    @Test
    void enableWritesTheDefaultConfigAndUsesItsItem() throws Exception {
        // Files.mismatch gives -1 only for identical files, so the bundled config.yml was copied
        // byte for byte.
        assertEquals(-1, Files.mismatch(Path.of("src/main/resources/config.yml"), plugins.toPath().resolve("ToolMaster/config.yml")));
        assertEquals(List.of("Enabled with Item:KNOWLEDGE_BOOK"), log);
    }

    @Test
    void playerCommandOpensTheMenu() {
        String sees = server.run("Ann: /toolmaster");
        assertEquals(45, sees.split("=").length - 1);
        assertEquals("Ann sees " + MENU + " 4=GRINDSTONE 11=ANVIL 15=STONECUTTER 22=CRAFTING_TABLE 29=ENDER_CHEST 33=ENCHANTING_TABLE 40=SMITHING_TABLE",
                sees.replaceAll(" \\d+=(GRAY|BLACK)_STAINED_GLASS_PANE", ""));
    }

    @Test
    void consoleOpensTheMenuWithItsTitleAndARightClickInAToolReopensIt() {
        assertEquals("CHEST \"§aTool Box \"", run("Ben: look", "toolmaster Ben &aTool Box", "Ben: look"));
        // Left-clicking slot 22 opens a tool; right-clicking inside that tool reopens the menu
        // with its console-given title.
        assertEquals("CHEST \"§aTool Box \"", run("Ben: click 22 LEFT", "Ben: click 1 RIGHT"));
    }

    @Test
    void clickingAToolOpensItButANumberKeyClickOpensNothing() {
        assertEquals(MENU + " (cancelled)", run("Dan: /toolmaster", "Dan: click 11 NUMBER_KEY"));
        assertEquals("ANVIL \"ANVIL\" (cancelled)", run("Dan: click 11 LEFT"));
    }

    @Test
    void translateColourTurnsHexAndAmpersandCodesIntoSectionCodes() {
        assertEquals("§x§f§f§0§0§0§0A§x§0§0§f§f§0§0B §aC", ToolMaster.translateColour("&#ff0000A&#00ff00B &aC"));
    }

    @Test
    void consoleRefusesAnUnknownPlayerAnOpenMenuAndNoArgument() {
        // Only the last look counts: Gus keeps the default menu, so the console's second open was
        // refused; log entry 0 is the enable line.
        assertEquals(MENU, run("toolmaster Nobody", "Gus: /toolmaster", "toolmaster Gus &cOther", "toolmaster", "Gus: look"));
        assertEquals(List.of("No player found with the name Nobody", "A ToolMaster is already open for player Gus",
                "Usage: /toolmaster <player> (inventory name)"), log.subList(1, 4));
    }

    @Test
    void usingTheItemOpensTheMenuButNotOnAirOrWithAnotherItemAndSneakingOpensAWorkbench() {
        assertEquals(MENU + " (cancelled)", run("Hal: hold KNOWLEDGE_BOOK", "Hal: use RIGHT_CLICK_AIR"));
        assertEquals(OWN, run("Hal: close", "Hal: use LEFT_CLICK_AIR"));
        assertEquals(OWN, run("Hal: hold ANVIL", "Hal: use RIGHT_CLICK_BLOCK"));
        assertEquals(OWN, run("Hal: hold AIR", "Hal: use RIGHT_CLICK_BLOCK"));
        assertEquals("WORKBENCH \"WORKBENCH\" (cancelled)", run("Hal: hold KNOWLEDGE_BOOK", "Hal: sneak", "Hal: use LEFT_CLICK_BLOCK"));
    }

    @Test
    void customLoreIsNeededWhenSetAndAnUnknownMaterialFallsBack() throws Exception {
        // Overwrites the written config, then start boots a new server that keeps this file and
        // clears the log.
        Files.writeString(plugins.toPath().resolve("ToolMaster/config.yml"), "inventoryname: '&eTools'\nmaterial: NOPE\nneedcustomlore: true\nlore: Magic\n");
        start();
        assertEquals(List.of("Enabled with Item:KNOWLEDGE_BOOK\nLore:Magic"), log);
        // With no lore, or with the lore &eTools, nothing opens; the lore line Magic wand opens
        // the menu titled from inventoryname.
        assertEquals(OWN, run("Ivy: hold KNOWLEDGE_BOOK", "Ivy: use RIGHT_CLICK_AIR"));
        assertEquals(OWN, run("Ivy: hold KNOWLEDGE_BOOK &eTools", "Ivy: use RIGHT_CLICK_AIR"));
        assertEquals("CHEST \"§eTools\" (cancelled)", run("Ivy: hold KNOWLEDGE_BOOK Magic wand", "Ivy: use RIGHT_CLICK_AIR"));
    }

    @Test
    void closingAToolKeepsTheTrackingButClosingTheMenuOrQuittingEndsIt() {
        // A right click in the player's own inventory after closing the grindstone reopens the
        // menu.
        assertEquals(MENU, run("Kim: /toolmaster", "Kim: click 4 LEFT", "Kim: close", "Kim: click 0 RIGHT"));
        assertEquals(OWN, run("Kim: close", "Kim: click 0 RIGHT"));
        // After quitting, look recreates Kim, and the console open is not refused as already open.
        assertEquals(MENU, run("Kim: /toolmaster", "Kim: quit", "Kim: look", "toolmaster Kim", "Kim: look"));
    }
}
