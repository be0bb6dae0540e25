/*
 * Keeps an in-memory record of hopper block positions, grouped by world and then by a 64-bit chunk
 * key, so the pickup task can walk the known hoppers without scanning the world each tick. Entries
 * come from a startup scan of loaded chunks and from the listener's place, break, load and unload
 * events. A chunk unload drops that chunk's whole bucket at once.
 */
package org.renlavo.hoppers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Hopper;

public class HopperIndex {

    private final Map<World, Map<Long, Set<Location>>> index = new HashMap<>();

    public void scanExisting() {
        for (World world : Bukkit.getWorlds()) {
            for (Chunk chunk : world.getLoadedChunks()) {
                addChunk(chunk);
            }
        }
    }

    public void addHopper(Location location) {
        // The stored copy keeps only the integer block coordinates and drops fractions, yaw and
        // pitch, so repeated adds of the same block collapse to one set entry.
        index.computeIfAbsent(location.getWorld(), w -> new HashMap<>()).computeIfAbsent(chunkKey(location), k -> new HashSet<>()).add(new Location(
                location.getWorld(),
                location.getBlockX(),
                location.getBlockY(),
                location.getBlockZ()
        ));
    }

    public void removeHopper(Location location) {
        Map<Long, Set<Location>> worldMap = index.get(location.getWorld());
        if (worldMap == null) return;
        Set<Location> set = worldMap.get(chunkKey(location));
        if (set == null) return;
        // Matches on block coordinates only, so a location with fractional parts still removes the
        // stored entry; emptied buckets are dropped below.
        set.removeIf(loc -> loc.getBlockX() == location.getBlockX()
                && loc.getBlockY() == location.getBlockY()
                && loc.getBlockZ() == location.getBlockZ());
        if (set.isEmpty()) worldMap.remove(chunkKey(location));
    }

    public void addChunk(Chunk chunk) {
        for (var state : chunk.getTileEntities()) {
            if (state instanceof Hopper) {
                addHopper(state.getLocation());
            }
        }
    }

    public void removeChunk(Chunk chunk) {
        Map<Long, Set<Location>> worldMap = index.get(chunk.getWorld());
        if (worldMap != null) {
            worldMap.remove(chunkKey(chunk));
        }
    }

    /**
     * Builds a fresh list, so callers may change the index while walking the result.
     */
    public List<Location> getAllHoppers() {
        List<Location> all = new ArrayList<>();
        for (Map<Long, Set<Location>> worldMap : index.values()) {
            for (Set<Location> set : worldMap.values()) {
                all.addAll(set);
            }
        }
        return all;
    }

    private long chunkKey(Location location) {
        // The shift by 4 floors toward negative infinity, so block x=-1 maps to chunk -1 and x=17
        // maps to chunk 1.
        return chunkKey(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    private long chunkKey(Chunk chunk) {
        return chunkKey(chunk.getX(), chunk.getZ());
    }

    private long chunkKey(int x, int z) {
        // Chunk x goes into the high 32 bits and z into the low 32 bits; masking z keeps a
        // negative z from sign-extending over x, e.g. x=1, z=-1 gives 0x1FFFFFFFF.
        return ((long) x << 32) ^ ((long) z & 0xFFFFFFFFL);
    }
}
