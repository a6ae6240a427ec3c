// Bukkit API stand-in, written for this project.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/**
 * A concrete class here; in Bukkit, Block is an interface the server implements.
 */
public class Block {

    private final String place;
    private BlockData data = Bukkit.createBlockData(Material.AIR);

    public Block(String place) {
        this.place = place;
    }

    public Material getType() {
        return data.getMaterial();
    }

    public BlockData getBlockData() {
        return data;
    }

    public void setBlockData(BlockData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return place;
    }
}
