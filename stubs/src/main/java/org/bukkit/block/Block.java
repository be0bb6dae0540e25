// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {

    private final Location location;
    /**
     * Kept across setType, whereas in Bukkit a hopper placed again at the spot starts empty.
     */
    private final Inventory inventory = new Inventory();
    private Material type = Material.AIR;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public BlockState getState() {
        return type == Material.HOPPER ? new Hopper(location, inventory) : () -> location;
    }
}
