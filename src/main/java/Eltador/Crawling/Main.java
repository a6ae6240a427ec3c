package Eltador.Crawling;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server loads.
 */
public class Main extends JavaPlugin {

    private static Main plugin;

    @Override
    public void onEnable() {
        plugin = this;
        Bukkit.getPluginManager().registerEvents(new Events(), this);
    }

    /**
     * Returns the running plug-in.
     */
    public static Main getPlugin() {
        return plugin;
    }
}
