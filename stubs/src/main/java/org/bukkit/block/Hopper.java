// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

public record Hopper(Location getLocation, Inventory getInventory) implements BlockState {
}
