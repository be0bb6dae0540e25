// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;

public class World {

    final Map<Location, Block> blocks = new HashMap<>();
    private final List<Chunk> loadedChunks = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();

    public World() {
        Bukkit.server.worlds.add(this);
    }

    public Block getBlockAt(Location location) {
        return blocks.computeIfAbsent(new Location(this, location.getBlockX(), location.getBlockY(),
                location.getBlockZ()), Block::new);
    }

    public List<Chunk> getLoadedChunks() {
        return loadedChunks;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /**
     * Tests only each entity's location point, whereas Bukkit tests whether the entity's bounding
     * box overlaps the box.
     */
    public List<Entity> getNearbyEntities(Location centre, double dx, double dy, double dz) {
        return entities.stream().filter(entity -> {
            Location at = entity.getLocation();
            return Math.abs(at.x() - centre.x()) <= dx && Math.abs(at.y() - centre.y()) <= dy
                    && Math.abs(at.z() - centre.z()) <= dz;
        }).toList();
    }

    public Item dropItem(Location location, ItemStack stack) {
        Item item = new Item(location, stack);
        entities.add(item);
        return item;
    }

    /**
     * Loading a loaded chunk adds it again and refires ChunkLoadEvent, whereas Bukkit does
     * neither.
     */
    public void loadChunk(int x, int z) {
        Chunk chunk = new Chunk(this, x, z);
        loadedChunks.add(chunk);
        Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(chunk));
    }

    public void unloadChunk(int x, int z) {
        Chunk chunk = new Chunk(this, x, z);
        loadedChunks.remove(chunk);
        Bukkit.getPluginManager().callEvent(new ChunkUnloadEvent(chunk));
    }
}
