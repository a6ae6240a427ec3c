// Bukkit API stand-in, written for this project.
package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * An interface in Bukkit; here a class built directly from a material.
 */
public class BlockData {

    private final Material material;

    public BlockData(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public String toString() {
        return material.name();
    }
}
