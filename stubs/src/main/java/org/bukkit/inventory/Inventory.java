// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

    private final ItemStack[] contents = new ItemStack[5];

    /**
     * Returns the slot array itself, which shows later changes, whereas Bukkit returns a new array
     * on each call.
     */
    public ItemStack[] getContents() {
        return contents;
    }

    // Like stacks in a first pass over the five slots, then empty slots.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack rest = items[i];
            for (int pass = 0; pass < 10 && rest.getAmount() > 0; pass++) {
                ItemStack slot = contents[pass % 5];
                if (slot == null && pass >= 5) slot = contents[pass % 5] = new ItemStack(rest.getType(), 0);
                if (slot == null || slot.getType() != rest.getType()) continue;
                int moved = Math.min(64 - slot.getAmount(), rest.getAmount());
                slot.setAmount(slot.getAmount() + moved);
                rest.setAmount(rest.getAmount() - moved);
            }
            if (rest.getAmount() > 0) leftover.put(i, rest);
        }
        return leftover;
    }
}
