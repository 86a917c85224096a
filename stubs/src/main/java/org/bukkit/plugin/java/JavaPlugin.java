// Stand-in for the Bukkit API's JavaPlugin: the plugin's main class, given the server that loads it.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;

    // Called by the server that loads the plugin, before onEnable.
    public final void init(Server server) {
        this.server = server;
    }

    public void onEnable() {
    }

    public final Server getServer() {
        return server;
    }
}
