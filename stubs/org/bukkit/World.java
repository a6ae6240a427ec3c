// Bukkit API stand-in, written for this project.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;

public class World {

    private final Map<String, Block> blocks = new HashMap<>();

    /** A block nobody set is AIR. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(k));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.log("sound " + sound + " volume " + volume + " pitch " + pitch + " at " + location);
    }
}
