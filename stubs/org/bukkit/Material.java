// Bukkit API stand-in, written for this project.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), SANDSTONE(true), GRASS_BLOCK(true), DIRT(true), SAND(true), WHITE_WOOL(true),
    OAK_LOG(true), OAK_PLANKS(true), OAK_TRAPDOOR(false), OAK_FENCE(false), SNOW(false), BARRIER(false);

    private final boolean occluding;

    Material(boolean occluding) {
        this.occluding = occluding;
    }

    /** True for a full opaque block. */
    public boolean isOccluding() {
        return occluding;
    }
}
