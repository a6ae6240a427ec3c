// Bukkit API stand-in, written for this project.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/** Snow layers, 1 to 8. */
public class Snow extends BlockData {

    private int layers = 1;

    public Snow() {
        super(Material.SNOW);
    }

    public int getLayers() {
        return layers;
    }

    public void setLayers(int layers) {
        this.layers = layers;
    }
}
