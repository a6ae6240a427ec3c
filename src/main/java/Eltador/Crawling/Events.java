package Eltador.Crawling;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

/**
 * Starts the crawls and holds off damage while a player crawls.
 */
public class Events implements Listener {

    public static ArrayList<Player> cancelDamage = new ArrayList<>();

    /**
     * Moves a player who starts sneaking under a hanging fence or facing a one-block-high opening.
     */
    @EventHandler
    public void onSneak(PlayerToggleSneakEvent e) {
        if (!e.isSneaking()) return;
        Player p = e.getPlayer();
        Location loc = p.getLocation();
        // A player pressed against a hanging fence already stands in its column.
        if (loc.clone().add(0, 1, 0).getBlock().getType().name().contains("FENCE")) {
            Teleport.putUnderFence(p);
        } else {
            Location ahead = loc.clone().add(p.getFacing().getModX(), 0, p.getFacing().getModZ());
            // Feet-level air, a trapdoor or snow ahead; Teleport.jump lifts over the last two.
            if (ahead.clone().add(0, 1, 0).getBlock().getType().isOccluding()
                    && !ahead.getBlock().getType().isOccluding()) {
                Teleport.putInTunnel(p);
            }
        }
    }

    /**
     * Cancels damage to a player who is crawling.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (cancelDamage.contains(e.getEntity())) e.setCancelled(true);
    }
}
