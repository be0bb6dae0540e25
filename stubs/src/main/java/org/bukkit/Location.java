// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(World getWorld, double x, double y, double z) {

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    @Override
    public Location clone() {
        return this;
    }

    /**
     * Returns a new Location, whereas Bukkit's add changes this one and returns it.
     */
    public Location add(double dx, double dy, double dz) {
        return new Location(getWorld, x + dx, y + dy, z + dz);
    }

    public double distanceSquared(Location other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
