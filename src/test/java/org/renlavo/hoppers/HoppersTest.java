/*
 * Drives the plugin through a simulated server: each test builds a fresh Server on a temporary
 * plugins folder and a world with chunk 0,0 loaded. It places hoppers by firing BlockPlaceEvent,
 * drops stone and advances ticks, and an item counts as picked up once it has left the world's
 * entity list. The cases cover enabling and the written config, disabling, tracking through place,
 * break and chunk unload, choosing the nearest hopper, cancellation, a zero range and negative
 * chunk coordinates.
 */
package org.renlavo.hoppers;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Item;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HoppersTest {

    @TempDir
    Path plugins;
    Server server;
    World world;

    @BeforeEach
    void createServer() {
        // The Server must come first, because World's constructor adds itself to the static
        // Bukkit.server, which each new Server replaces.
        server = new Server(plugins);
        world = new World();
        world.loadChunk(0, 0);
    }

    Block hopper(int x) {
        Block block = world.getBlockAt(new Location(world, x, 64, 1));
        block.setType(Material.HOPPER);
        // Before loadPlugin no listener hears this event, so enableFindsHoppersAndWritesConfig
        // passes only if enabling finds hoppers already in loaded chunks.
        server.getPluginManager().callEvent(new BlockPlaceEvent(block));
        return block;
    }

    Item drop(double x, int amount) {
        return world.dropItem(new Location(world, x, 64.5, 1.5), new ItemStack(Material.STONE, amount));
    }

    // Drops an item on hopper(1) and runs the task once: two ticks hold one run at the default interval.
    boolean pickedUp() {
        Item item = drop(1.5, 1);
        server.tick();
        server.tick();
        return item.isDead();
    }

    @Test
    void enableFindsHoppersAndWritesConfig() throws Exception {
        hopper(1);
        server.loadPlugin();
        assertTrue(pickedUp());
        // The expected file is read relative to the working directory, so the run must start in
        // the project root.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")),
                Files.readString(plugins.resolve("Hoppers/config.yml")));
    }

    @Test
    void disableStopsPickup() throws Exception {
        server.loadPlugin();
        hopper(1);
        server.stop();
        assertFalse(pickedUp());
    }

    @Test
    void tracksPlacedBrokenAndUnloaded() throws Exception {
        server.loadPlugin();
        Block block = hopper(1);
        assertTrue(pickedUp());
        server.getPluginManager().callEvent(new BlockBreakEvent(block));
        assertFalse(pickedUp());
        hopper(1);
        world.unloadChunk(0, 0);
        assertFalse(pickedUp());
        world.loadChunk(0, 0);
        // After the reload the hopper at x 1 is found again, and a cancelled break must not
        // untrack it.
        BlockBreakEvent denied = new BlockBreakEvent(block);
        denied.setCancelled(true);
        server.getPluginManager().callEvent(denied);
        assertTrue(pickedUp());
    }

    @Test
    void pickupGoesToNearestKeepsLeftoverHonoursCancel() throws Exception {
        server.loadPlugin();
        // Block keeps one Inventory and getContents returns its array, so far shows hopper 1's
        // later contents.
        ItemStack[] far = ((Hopper) hopper(1).getState()).getInventory().getContents();
        hopper(2);
        Item item = drop(2.4, 330);
        server.tick();
        assertNull(far[0]);
        // Hopper 2 takes five slots of 64, which is 320 of the 330, leaving 10 on the item.
        assertEquals(10, item.getItemStack().getAmount());

        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            void cancel(InventoryPickupItemEvent event) {
                event.setCancelled(true);
            }
        }, null);
        assertFalse(pickedUp());
    }

    @Test
    void zeroRangeTurnsPickupOff() throws Exception {
        Files.createDirectories(plugins.resolve("Hoppers"));
        Files.writeString(plugins.resolve("Hoppers/config.yml"), "hoppers:\n  range: 0\n");
        server.loadPlugin();
        hopper(1);
        assertFalse(pickedUp());
    }

    @Test
    void negativeCoordinateLiesInNegativeChunk() {
        HopperIndex index = new HopperIndex();
        // x -1 lies in chunk -1 since -1 >> 4 is -1, so removing chunk 0 must keep it.
        index.addHopper(new Location(world, -1, 64, 1));
        index.removeChunk(new Chunk(world, 0, 0));
        assertEquals(1, index.getAllHoppers().size());
        index.removeChunk(new Chunk(world, -1, 0));
        assertTrue(index.getAllHoppers().isEmpty());
    }
}
