/*
 * Moves a player a short way forward into a low gap, either a tunnel or the space under a fence.
 * It shows that player alone a fake barrier block, nudges them 0.05 blocks in the facing direction
 * five ticks later and then restores the real block. putInTunnel and putUnderFence differ only in
 * where the barrier goes, and both call jump after the nudge and playSound at the starting spot.
 * The player is added to the shared Events.cancelDamage collection at the start and removed
 * fifteen ticks later by a nested delayed task on the server thread.
 */
package Eltador.Crawling;

import static Eltador.Crawling.Events.cancelDamage;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Snow;
import org.bukkit.entity.Player;

public class Teleport {

    public static void putInTunnel(Player p) {
        // Captured before any movement, so the sound below plays where the player started.
        Location loc = p.getLocation();
        // Only the four horizontal facings are handled; any other value skips the barrier, the
        // nudge and the cancelDamage entry, but playSound still runs.
        if (p.getFacing().equals(BlockFace.NORTH)) {
            // The block one above the feet, the one the head occupies. It is captured now so the
            // later restore targets this same block even if the player has moved.
            Location bar = p.getLocation().clone().add(0, 1, 0);
            // sendBlockChange alters only this client's view; the server world keeps its real
            // block.
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            // Removed again by the inner task, 5 + 10 = 15 ticks after this call.
            cancelDamage.add(p);
            // Runs 5 ticks later, a quarter second at the standard 20 ticks per second.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // Moves from the position at run time, not from loc: north is negative z, so z
                    // 10.30 becomes 10.25.
                    p.teleport(p.getLocation().clone().subtract(0, 0, 0.05));
                    // Called after the teleport so the look-ahead starts from the nudged position.
                    jump(p);
                    // Resends the server's actual block at bar, which removes the fake barrier
                    // from this client.
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    // Fires 10 ticks after the nudge; the contains check makes a second removal
                    // harmless if the entry is already gone.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        } else if (p.getFacing().equals(BlockFace.SOUTH)) {
            Location bar = p.getLocation().clone().add(0, 1, 0);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // South is positive z, so the nudge adds 0.05 to z.
                    p.teleport(p.getLocation().clone().add(0, 0, 0.05));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        } else if (p.getFacing().equals(BlockFace.EAST)) {
            Location bar = p.getLocation().clone().add(0, 1, 0);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // East is positive x.
                    p.teleport(p.getLocation().clone().add(0.05, 0, 0));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        } else if (p.getFacing().equals(BlockFace.WEST)) {
            Location bar = p.getLocation().clone().add(0, 1, 0);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // West is negative x, so 0.05 is subtracted from x.
                    p.teleport(p.getLocation().clone().subtract(0.05, 0, 0));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        }
        playSound(loc);
    }
    /**
     * Same timed sequence as putInTunnel, but the barrier goes at head height one block behind the
     * player rather than directly above.
     */
    public static void putUnderFence(Player p) {
        Location loc = p.getLocation();
        if (p.getFacing().equals(BlockFace.NORTH)) {
            // Facing north, behind is positive z, so the barrier sits at offset (0, 1, +1).
            Location bar = p.getLocation().clone().add(0, 1, 1);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    p.teleport(p.getLocation().clone().subtract(0, 0, 0.05));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        } else if (p.getFacing().equals(BlockFace.SOUTH)) {
            // Facing south, behind is negative z: offset (0, 1, -1).
            Location bar = p.getLocation().clone().add(0, 1, 0).subtract(0, 0, 1);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    p.teleport(p.getLocation().clone().add(0, 0, 0.05));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        } else if (p.getFacing().equals(BlockFace.EAST)) {
            // Facing east, behind is negative x: offset (-1, 1, 0).
            Location bar = p.getLocation().clone().add(0, 1, 0).subtract(1, 0, 0);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    p.teleport(p.getLocation().clone().add(0.05, 0, 0));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        } else if (p.getFacing().equals(BlockFace.WEST)) {
            // Facing west, behind is positive x: offset (+1, 1, 0).
            Location bar = p.getLocation().clone().add(1, 1, 0);
            p.sendBlockChange(bar, Bukkit.createBlockData(Material.BARRIER));
            cancelDamage.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    p.teleport(p.getLocation().clone().subtract(0.05, 0, 0));
                    jump(p);
                    p.sendBlockChange(bar, bar.getBlock().getBlockData());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            if (cancelDamage.contains(p)) cancelDamage.remove(p);
                        }
                    }, 10L);

                }
            }, 5L);
        }
        // Plays at once at the starting spot, before the delayed nudge happens.
        playSound(loc);
    }
    /**
     * Picks a step sound from the name of the block under loc and plays it at that block. The
     * first matching branch wins, so order matters: SANDSTONE contains STONE and gets the stone
     * step, not the sand sound. DARK_OAK_PLANKS contains none of the listed words and falls
     * through to the quieter default.
     */
    public static void playSound(Location loc) {
        Material mat = loc.clone().subtract(0, 1, 0).getBlock().getType();
        // Substring tests also catch variants; NETHERRACK matches NETHER, and REDSTONE_ORE matches
        // STONE before ORE is checked.
        if (mat.name().contains("STONE") || mat.name().contains("ANDESITE")
                || mat.name().contains("DIORITE") || mat.name().contains("ORE")
                || mat.name().contains("OBSIDIAN") || mat.name().contains("BEDROCK")
                || mat.name().contains("PRISMARINE") || mat.name().contains("NETHER")) {
            loc.getWorld().playSound(loc.clone().subtract(0, 1, 0), Sound.BLOCK_STONE_STEP, 0.6f, 0.6f);
        } else if (mat.name().contains("GRASS") || mat.name().contains("DIRT")
                || mat.name().contains("PODZOL") || mat.name().contains("MYCELIUM")
                || mat.name().contains("LEAVES")) {
            loc.getWorld().playSound(loc.clone().subtract(0, 1, 0), Sound.BLOCK_GRASS_STEP, 0.6f, 0.6f);
        } else if (mat.name().contains("SAND") || mat.name().contains("POWDER")) {
            loc.getWorld().playSound(loc.clone().subtract(0, 1, 0), Sound.BLOCK_SAND_PLACE, 0.6f, 0.6f);
        } else if (mat.name().contains("WOOL")) {
            loc.getWorld().playSound(loc.clone().subtract(0, 1, 0), Sound.BLOCK_WOOL_STEP, 0.6f, 0.6f);
        } else if (mat.name().contains("WOOD") || mat.name().contains("LOG")) {
            // Wood and logs use pitch 1.0, while every other branch uses 0.6.
            loc.getWorld().playSound(loc.clone().subtract(0, 1, 0), Sound.BLOCK_WOOD_STEP, 0.6f, 1.0f);
        } else {
            // Fallback is the stone step at volume 0.35 instead of 0.6.
            loc.getWorld().playSound(loc.clone().subtract(0, 1, 0), Sound.BLOCK_STONE_STEP, 0.35f, 0.6f);
        }
    }

    /**
     * Looks at the block one step ahead at foot level. If it is a trapdoor or snow deeper than two
     * layers, sets vertical velocity to 5 while keeping the horizontal components.
     */
    public static void jump(Player p) {
        // loc is shifted in place by the facing branches below, and the block at the result is
        // what gets tested.
        Location loc = p.getLocation();
        // For a facing other than the four listed, loc stays put and the block at the player's own
        // feet is tested.
        if (p.getFacing().equals(BlockFace.NORTH)) {
            loc.subtract(0, 0, 1);
        } else if (p.getFacing().equals(BlockFace.SOUTH)) {
            loc.add(0, 0, 1);
        } else if (p.getFacing().equals(BlockFace.EAST)) {
            loc.add(1, 0, 0);
        } else if (p.getFacing().equals(BlockFace.WEST)) {
            loc.subtract(1, 0, 0);
        }
        // Both spellings are checked, so any material whose name contains either one matches.
        if (loc.getBlock().getType().name().contains("TRAPDOOR")
                || loc.getBlock().getType().name().contains("TRAP_DOOR")) {
            p.setVelocity(p.getVelocity().setY(5));
        } else if (loc.getBlock().getType().equals(Material.SNOW)) {
            // The cast relies on the SNOW check just above, since only snow blocks reach this
            // line.
            Snow snow = ((Snow) loc.getBlock().getBlockData());
            // Three or more layers launch the player; two layers or fewer do nothing. For example,
            // 3 > 2 launches, 2 > 2 does not.
            if (snow.getLayers() > 2) p.setVelocity(p.getVelocity().setY(5));
        }
    }
}
