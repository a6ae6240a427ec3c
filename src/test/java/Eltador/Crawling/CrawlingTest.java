/*
 * Drives the plug-in through the stub server: each test builds a fresh World with a player beside
 * a one-block-high opening, fires sneak or damage events, then ticks the scheduler by hand. Checks
 * read the log, the blocks shown to the player's client, and the player's position and velocity.
 * The plug-in loads once for the whole class, so the static cancelDamage list and any pending
 * tasks carry across tests.
 */
package Eltador.Crawling;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.BARRIER;
import static org.bukkit.Material.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Snow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CrawlingTest {

    private World world;

    @BeforeAll
    static void enable() throws ReflectiveOperationException {
        Bukkit.loadPlugin();
    }

    @AfterEach
    void finishMoves() {
        // Fifteen ticks, the length of the damage window, let tasks a test scheduled within that
        // span run before the next test.
        ticks(15);
        // Cleared after the ticks, so lines printed by those tasks stay out of the next test's
        // checks.
        Bukkit.LOG.clear();
    }

    /** A player at (0.5, 1, 0.5) on floor, with stone at head height one step toward f, mouth below. */
    private Player player(Material floor, BlockFace f, Material mouth) {
        world = new World();
        set(0, 0, 0, floor);
        set(f.getModX(), 2, f.getModZ(), STONE);
        set(f.getModX(), 1, f.getModZ(), mouth);
        // At y 1 the opening lies at feet level one step ahead, with its stone roof at head level,
        // the two blocks Events.onSneak tests.
        return new Player("Steve", new Location(world, 0.5, 1, 0.5), f);
    }

    private void set(int x, int y, int z, Material m) {
        world.getBlockAt(x, y, z).setBlockData(Bukkit.createBlockData(m));
    }

    private Material shown(Player p, int x, int y, int z) {
        // Falls back to the world's block when nothing was sent there, so AIR can mean a reverted
        // change or none at all.
        return p.getShownBlock(new Location(world, x, y, z)).getMaterial();
    }

    private static void sneak(Player p, boolean sneaking) {
        Bukkit.getPluginManager().callEvent(new PlayerToggleSneakEvent(p, sneaking));
    }

    private static boolean damageCancelled(Player p) {
        EntityDamageEvent e = new EntityDamageEvent(p);
        Bukkit.getPluginManager().callEvent(e);
        return e.isCancelled();
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) Bukkit.getScheduler().tick();
    }

    @Test
    void crawlsIntoTunnelForEachFacing() {
        for (BlockFace f : BlockFace.values()) {
            Player p = player(STONE, f, AIR);
            sneak(p, true);
            assertEquals(BARRIER, shown(p, 0, 2, 0), f.name());
            // The barrier is only shown to the client; the world itself keeps air over the
            // player's head.
            assertEquals(AIR, world.getBlockAt(0, 2, 0).getType());
            ticks(5);
            // After five ticks the player is expected 0.05 further toward the facing: for EAST, x
            // goes from 0.5 to 0.55 and z stays 0.5.
            assertEquals(0.5 + 0.05 * f.getModX(), p.getLocation().getX(), 1e-9);
            assertEquals(0.5 + 0.05 * f.getModZ(), p.getLocation().getZ(), 1e-9);
            assertEquals(AIR, shown(p, 0, 2, 0));
            ticks(10);
        }
    }

    @Test
    void crawlsUnderFenceWithBarrierBehind() {
        for (BlockFace f : BlockFace.values()) {
            Player p = player(STONE, f, AIR);
            set(0, 2, 0, Material.OAK_FENCE);
            sneak(p, true);
            // With the fence overhead, the barrier is expected one block behind, against the
            // facing: for NORTH, modZ -1, that is (0, 2, 1).
            assertEquals(BARRIER, shown(p, -f.getModX(), 2, -f.getModZ()), f.name());
            ticks(5);
            assertEquals(AIR, shown(p, -f.getModX(), 2, -f.getModZ()));
            ticks(10);
        }
    }

    @Test
    void damageIsHeldOffForFifteenTicks() {
        Player p = player(STONE, BlockFace.NORTH, AIR);
        sneak(p, true);
        assertTrue(damageCancelled(p));
        ticks(14);
        // Still cancelled after 14 ticks; the fifteenth tick is expected to end it.
        assertTrue(damageCancelled(p));
        ticks(1);
        assertFalse(damageCancelled(p));
    }

    @Test
    void stepSoundFollowsTheFloor() {
        // World.playSound logs volume and pitch as floats, so a pitch of 1 appears as 1.0.
        Object[][] table = {
            {Material.SANDSTONE, "BLOCK_STONE_STEP volume 0.6 pitch 0.6"},
            {Material.SAND, "BLOCK_SAND_PLACE volume 0.6 pitch 0.6"},
            {Material.WHITE_WOOL, "BLOCK_WOOL_STEP volume 0.6 pitch 0.6"},
            {Material.OAK_LOG, "BLOCK_WOOD_STEP volume 0.6 pitch 1.0"},
            {Material.OAK_PLANKS, "BLOCK_STONE_STEP volume 0.35 pitch 0.6"},
            {Material.GRASS_BLOCK, "BLOCK_GRASS_STEP volume 0.6 pitch 0.6"},
        };
        for (Object[] row : table) {
            Bukkit.LOG.clear();
            sneak(player((Material) row[0], BlockFace.EAST, AIR), true);
            // y 0.00 is one below the player's y of 1, at the floor block, printed to two decimals
            // by Location.toString.
            assertTrue(Bukkit.LOG.contains("sound " + row[1] + " at 0.50 0.00 0.50"), Bukkit.LOG.toString());
            ticks(15);
        }
    }

    /** The velocity y after crawling south into a tunnel with mouth (of these layers, for snow). */
    private double lift(Material mouth, int layers) {
        Player p = player(STONE, BlockFace.SOUTH, mouth);
        // player just put fresh one-layer SNOW data at the mouth (0, 1, 1), so the layer count is
        // set on that object afterwards.
        if (mouth == Material.SNOW) ((Snow) world.getBlockAt(0, 1, 1).getBlockData()).setLayers(layers);
        sneak(p, true);
        ticks(5);
        return p.getVelocity().getY();
    }

    @Test
    void liftsAtTrapdoorOrSnowOfThreeLayers() {
        assertEquals(5, lift(Material.OAK_TRAPDOOR, 0));
        assertEquals(5, lift(Material.SNOW, 3));
        assertEquals(0, lift(Material.SNOW, 2));
    }

    @Test
    void movesNobodyInTheOpenAtAWallOrWhenStoppingSneaking() {
        // Three cases that should move nobody: no roof over the opening, a wall at feet level, and
        // sneaking released.
        Player open = player(STONE, BlockFace.WEST, AIR);
        set(-1, 2, 0, AIR);
        sneak(open, true);
        sneak(player(STONE, BlockFace.WEST, STONE), true);
        sneak(player(STONE, BlockFace.WEST, AIR), false);
        ticks(5);
        // Any teleport, velocity change, block change or sound would have added a log line.
        assertTrue(Bukkit.LOG.isEmpty(), Bukkit.LOG.toString());
    }
}
