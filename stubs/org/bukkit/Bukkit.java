// Bukkit API stand-in, written for this project.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Snow;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    /** Every line the server printed, kept for tests to read. */
    public static final List<String> LOG = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static BlockData createBlockData(Material material) {
        return material == Material.SNOW ? new Snow() : new BlockData(material);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Host side: prints a line of the server's log and keeps it. */
    public static void log(String line) {
        System.out.println(line);
        LOG.add(line);
    }

    /** Host side: loads the class that plugin.yml on the class path names and enables it. */
    public static void loadPlugin() throws ReflectiveOperationException {
        String main = new BufferedReader(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")))
                .lines().filter(l -> l.startsWith("main:")).findFirst().orElseThrow().substring(5).trim();
        ((JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance()).onEnable();
    }
}
