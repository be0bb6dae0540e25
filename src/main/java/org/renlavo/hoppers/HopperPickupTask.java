/*
 * Runs on a timer to pull dropped item entities into nearby hoppers. A first pass walks the
 * index's list, prunes positions that are no longer hopper blocks, and assigns each item to the
 * one hopper whose centre is closest. A second pass groups the items by hopper, lets other
 * listeners veto each pickup through InventoryPickupItemEvent, and moves as much of each stack as
 * fits.
 */
package org.renlavo.hoppers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Hopper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class HopperPickupTask extends BukkitRunnable {

    private final HopperIndex index;
    private final double range;

    public HopperPickupTask(HopperIndex index, double range) {
        this.index = index;
        this.range = range;
    }

    @Override
    public void run() {
        // Zero or a negative range turns the task off.
        if (range <= 0) return;

        List<Location> hoppers = index.getAllHoppers();
        // These two maps track, for each item, the best hopper so far and its squared distance, so
        // an item in reach of several hoppers is collected only once.
        Map<Item, Location> itemToClosestHopper = new HashMap<>();
        Map<Item, Double> itemToClosestDistSq = new HashMap<>();

        for (Location location : hoppers) {
            World world = location.getWorld();
            if (world == null) continue;
            Block block = world.getBlockAt(location);
            if (block.getType() != Material.HOPPER) {
                // Drops positions whose block is no longer a hopper. This edits the index, not the
                // list being walked.
                index.removeHopper(location);
                continue;
            }
            // alle Entities in der Box um den Trichter per Entity-API holen
            Collection<Entity> entities = world.getNearbyEntities(
                    location.clone().add(0.5, 0.5, 0.5),
                    0.5 + range, 0.5 + range, 0.5 + range
            );
            // Distances are measured from the centre the box was built around; with a half-extent
            // of 0.5 + range, a range of 0.5 reaches 0.5 blocks past each face.
            Location hopperCenter = location.clone().add(0.5, 0.5, 0.5);
            for (Entity entity : entities) {
                if (!(entity instanceof Item item) || item.isDead()) continue;
                double distSq = hopperCenter.distanceSquared(item.getLocation());
                Double best = itemToClosestDistSq.get(item);
                // The strict less-than keeps the hopper seen first when two are equally close.
                if (best == null || distSq < best) {
                    itemToClosestDistSq.put(item, distSq);
                    itemToClosestHopper.put(item, location);
                }
            }
        }

        // Items nach Trichter gruppieren und aufsammeln
        Map<Location, List<Item>> hopperItems = new HashMap<>();
        for (Map.Entry<Item, Location> entry : itemToClosestHopper.entrySet()) {
            hopperItems.computeIfAbsent(entry.getValue(), k -> new ArrayList<>()).add(entry.getKey());
        }
        for (Map.Entry<Location, List<Item>> entry : hopperItems.entrySet()) {
            Location location = entry.getKey();
            World world = location.getWorld();
            Block block = world.getBlockAt(location);
            Hopper hopper = (Hopper) block.getState();
            Inventory inventory = hopper.getInventory();
            for (Item item : entry.getValue()) {
                if (item.isDead()) continue;
                ItemStack stack = item.getItemStack();
                if (stack.getType() == Material.AIR || stack.getAmount() <= 0) continue;

                InventoryPickupItemEvent event = new InventoryPickupItemEvent(inventory, item);
                Bukkit.getPluginManager().callEvent(event);
                if (event.isCancelled()) continue;
                // A clone is offered so the entity's own stack is not changed; addItem returns the
                // amounts that did not fit.
                Map<Integer, ItemStack> leftover = inventory.addItem(stack.clone());
                if (leftover.isEmpty()) {
                    item.remove();
                } else {
                    int remaining = leftover.values().stream().mapToInt(ItemStack::getAmount).sum();
                    // The entity shrinks only when something was taken. A stack of 64 with room
                    // for 20 leaves 44, which is written back. If nothing fit, the entity stays as
                    // it is.
                    if (remaining < stack.getAmount()) {
                        ItemStack updated = stack.clone();
                        updated.setAmount(remaining);
                        item.setItemStack(updated);
                    }
                }
            }
        }
    }
}
