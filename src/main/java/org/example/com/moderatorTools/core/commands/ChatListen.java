/*
 * Blocks chat messages that contain a blacklisted word or come from a player flagged as muted in
 * config.yml, reading both from the configuration afresh on every message.
 */
package org.example.com.moderatorTools.core.commands;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.example.com.moderatorTools.core.ModeratorTools;

public class ChatListen implements Listener {
    final ModCommand modCommand = new ModCommand();



    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer(); // player che manda il messaggio
        FileConfiguration config = ModeratorTools.getIstance().getConfig();
        // Chat runs off the main thread, where the commands write the config: both hold its lock.
        synchronized (config) {
        List<String> lista = config.getStringList("black-words");
        String bersaglio = player.getName();
        boolean muto = config.getBoolean("mute-player." + bersaglio);

        String messaggioMuto = config.getString("message-mute");
        String messaggioBlackword = config.getString("block-message");



        // Matching is a case-insensitive substring test: with the word "cat", the message
        // "Concatenate" becomes "concatenate", which contains it, so the message is cancelled.
        String message = event.getMessage().toLowerCase();

for (String word : lista) {

    if (message.contains(word.toLowerCase())) {

        event.setCancelled(true); // messaggio in chat non arriva a nessuno
        player.sendMessage(ChatColor.RED + messaggioBlackword);
        break;
    }
}

// This is checked after the word loop, so a muted player who also uses a blacklisted word receives
// both messages; a missing key reads as false.
if (muto) {
    event.setCancelled(true);
    player.sendMessage(ChatColor.RED + messaggioMuto);

}
        }
    }


}
