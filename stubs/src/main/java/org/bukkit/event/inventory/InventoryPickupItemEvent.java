// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;

public class InventoryPickupItemEvent extends Cancellable {

    /**
     * Both arguments are dropped, whereas Bukkit's event keeps them for getInventory and getItem.
     */
    public InventoryPickupItemEvent(Inventory inventory, Item item) {
    }
}
