// Bukkit API stand-in, written for this project.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Map<Long, List<Runnable>> due = new HashMap<>();
    private long now;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        due.computeIfAbsent(now + Math.max(delay, 1), t -> new ArrayList<>()).add(task);
        return ++lastId;
    }

    /** Host side: advances the server one tick and runs the tasks that fall due. */
    public void tick() {
        List<Runnable> tasks = due.remove(++now);
        if (tasks != null) tasks.forEach(Runnable::run);
    }
}
