// Stand-in for the server's API (not the real Bukkit): static access to the running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Logger getLogger() { return server.logger; }

    // The online player of that name, case ignored, else null.
    public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.players.values(); }
}
