// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockBreakEvent extends Cancellable {

    private final Block block;

    public BlockBreakEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
