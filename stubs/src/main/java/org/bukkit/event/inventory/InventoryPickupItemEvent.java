// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;

public class InventoryPickupItemEvent {

    private boolean cancelled;

    public InventoryPickupItemEvent(Inventory inventory, Item item) {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
