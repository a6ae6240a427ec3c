// Bukkit API stand-in, written for this project.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.util.Vector;

/**
 * Player is an interface in Bukkit that the server supplies; this class is built directly with a
 * name, a place and a facing fixed for its life.
 */
public class Player implements Entity {

    private final String name;
    private final BlockFace facing;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private final Map<Block, BlockData> shown = new HashMap<>();

    public Player(String name, Location location, BlockFace facing) {
        this.name = name;
        this.location = location.clone();
        this.facing = facing;
    }

    public Location getLocation() {
        return location.clone();
    }

    public BlockFace getFacing() {
        return facing;
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        Bukkit.log(name + " teleported to " + location);
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        Bukkit.log(name + " velocity set to " + velocity);
    }

    /** Changes only what this player's client shows at that block, never the world. */
    public void sendBlockChange(Location location, BlockData data) {
        shown.put(location.getBlock(), data);
        Bukkit.log(name + " is shown " + data + " at " + location.getBlock());
    }

    /** Host side: what this player's client shows at that block. */
    public BlockData getShownBlock(Location location) {
        return shown.getOrDefault(location.getBlock(), location.getBlock().getBlockData());
    }
}
