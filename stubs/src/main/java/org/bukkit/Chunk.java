// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.BlockState;

public record Chunk(World getWorld, int getX, int getZ) {

    public List<BlockState> getTileEntities() {
        // Only hoppers, unlike real Bukkit.
        return getWorld.blocks.values().stream()
                .filter(block -> block.getType() == Material.HOPPER
                        && block.getLocation().getBlockX() >> 4 == getX
                        && block.getLocation().getBlockZ() >> 4 == getZ)
                .map(block -> block.getState()).toList();
    }
}
