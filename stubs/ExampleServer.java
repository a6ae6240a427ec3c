// Plays the server's part for the example: loads the plug-in, then acts out the lines read.
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Snow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class ExampleServer {

    public static void main(String[] args) throws ReflectiveOperationException {
        // Bukkit has no loadPlugin; this stub reads the main class from plugin.yml and calls its
        // onEnable directly.
        Bukkit.loadPlugin();
        World world = new World();
        Player p = null;
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] w = in.nextLine().trim().split("\\s+");
            System.out.println("> " + String.join(" ", w));
            switch (w[0]) {
                case "block" -> {
                    BlockData data = Bukkit.createBlockData(Material.valueOf(w[4]));
                    if (w.length > 5) ((Snow) data).setLayers(Integer.parseInt(w[5]));
                    at(world, w).getBlock().setBlockData(data);
                }
                case "player" -> p = new Player("Steve", at(world, w), BlockFace.valueOf(w[4]));
                case "sneak" -> Bukkit.getPluginManager().callEvent(new PlayerToggleSneakEvent(p, true));
                case "damage" -> {
                    EntityDamageEvent e = new EntityDamageEvent(p);
                    Bukkit.getPluginManager().callEvent(e);
                    System.out.println(e.isCancelled() ? "damage cancelled" : "damage taken");
                }
                case "tick" -> {
                    // Unlike a real server, this stub scheduler only advances when tick is called.
                    for (int i = 0; i < Integer.parseInt(w[1]); i++) Bukkit.getScheduler().tick();
                }
            }
        }
    }

    private static Location at(World world, String[] w) {
        return new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
    }
}
