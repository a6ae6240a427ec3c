// Bukkit API stand-in, written for this project.
package org.bukkit;

public enum Sound {
    BLOCK_STONE_STEP, BLOCK_GRASS_STEP, BLOCK_SAND_PLACE, BLOCK_WOOL_STEP, BLOCK_WOOD_STEP
}
