// Stand-in for the server's API (not the real Bukkit): a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
