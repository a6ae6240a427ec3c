// Bukkit API stand-in, written for this project.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Bukkit's BlockFace also has UP, DOWN, SELF and diagonals; this has four.
     */
    NORTH(0, -1), SOUTH(0, 1), EAST(1, 0), WEST(-1, 0);

    private final int modX, modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }

    public int getModX() {
        return modX;
    }

    public int getModZ() {
        return modZ;
    }
}
