/*
 * Connects server events to the hopper index. Placed and broken hopper blocks are added or removed
 * one at a time, chunk loads rescan that chunk's tile entities, and chunk unloads drop the chunk's
 * entries.
 */
package org.renlavo.hoppers;

import org.bukkit.block.Hopper;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class HopperListener implements Listener {

    private final HopperIndex index;

    public HopperListener(HopperIndex index) {
        this.index = index;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (event.getBlockPlaced().getState() instanceof Hopper) {
            index.addHopper(event.getBlockPlaced().getLocation());
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // Breaks that are already cancelled when this handler runs leave the index untouched.
        if (!event.isCancelled() && event.getBlock().getState() instanceof Hopper) {
            index.removeHopper(event.getBlock().getLocation());
        }
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        index.addChunk(event.getChunk());
    }

    @EventHandler
    public void onChunkUnload(ChunkUnloadEvent event) {
        index.removeChunk(event.getChunk());
    }
}
