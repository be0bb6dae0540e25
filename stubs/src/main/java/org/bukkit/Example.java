// Example host for the Bukkit API stand-in.
package org.bukkit;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.block.Hopper;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        World world = new World();
        world.loadChunk(0, 0);
        server.loadPlugin();
        Block block = world.getBlockAt(new Location(world, 2, 64, 2));
        block.setType(Material.HOPPER);
        server.getPluginManager().callEvent(new BlockPlaceEvent(block));
        world.dropItem(new Location(world, 3.3, 64.5, 2.5), new ItemStack(Material.STONE, 70));
        world.dropItem(new Location(world, 8.5, 64.5, 2.5), new ItemStack(Material.STONE, 5));
        for (int tick = 0; tick < 5; tick++) server.tick();
        System.out.println("Hopper holds: " + Arrays.toString(((Hopper) block.getState()).getInventory().getContents()));
        server.stop();
    }
}
