/*
 * Mutes and unmutes online players by storing a true or false flag under mute-player.<name> in
 * config.yml, which ChatListen reads on each chat message to block muted players. /mute <player>
 * sets the flag and /mute <player> remove clears it. Both refuse a redundant change, write under
 * the config lock, save the file at once and tell both players. Tab completion offers online
 * names, then the word remove.
 */
package org.example.com.moderatorTools.core.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.example.com.moderatorTools.core.ModeratorTools;

public class MuteCommand implements CommandExecutor, TabCompleter {



    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player p)) {
            return false;
        }
        FileConfiguration config = ModeratorTools.getIstance().getConfig(); //FONDAMENTALE PER creare una connessione al config.yml

        String mutedMessage = config.getString("muted-message");
        String unmutedMessage = config.getString("unmuted-message");


        if (command.getName().equalsIgnoreCase("mute") && sender instanceof Player) {

            // With no arguments the message is sent and control falls through to return false, so
            // Bukkit also prints the usage.
            if (args.length == 0) {
                p.sendMessage(ChatColor.RED + "Missing arguments");

            } else {



                if (args.length == 1) {
                    // Bukkit.getPlayer finds only online players and may match a partial name, so
                    // the key below uses playerM.getName(), the same name ChatListen reads, rather
                    // than the typed text.
                    Player playerM = Bukkit.getPlayer(args[0]); // player bersaglio


                    if (playerM == null) {
                        p.sendMessage(ChatColor.RED + "Player not found");
                        return true;
                    }

                    boolean muto = config.getBoolean("mute-player." + playerM.getName()); //si controlla il booleano dal config.yml | bersaglio

                    if (muto) {
                        p.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.WHITE + playerM.getName() + ChatColor.GRAY + " is already muted.");
                        return true;
                    }

                    // Saved right after the set so the mute survives a reload of config.yml.
                    synchronized (config) { config.set("mute-player." + playerM.getName(),true); } //scrive sul file che bersaglio(playerM.getName()) è mutato
                    ModeratorTools.getIstance().saveConfig(); //SALVATAGGIO NEL CONFIG.yml


                    p.sendMessage(ChatColor.GREEN + "You have muted "+ChatColor.WHITE+playerM.getName());
                    playerM.sendMessage(mutedMessage);
return true;




                }


                // Any other two-word form, or three or more arguments, skips both branches and
                // returns false.
                if (args.length == 2 && args[1].equalsIgnoreCase("remove")) {
                    Player playerM = Bukkit.getPlayer(args[0]); // player bersaglio
                    if (playerM == null) {
                        p.sendMessage(ChatColor.RED + "Player not found");
                        return true;
                    }
                    boolean muto = config.getBoolean("mute-player." + playerM.getName()); //si controlla il booleano dal config.yml | bersaglio

                    if( muto== false ) {
                        p.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.WHITE + playerM.getName() + ChatColor.GRAY + " is not muted.");
                        return true;

                    }
                    // Unmute writes false rather than deleting the key; getBoolean treats false
                    // and a missing key alike.
                    synchronized (config) { config.set("mute-player." + playerM.getName(), false ); }
                    ModeratorTools.getIstance().saveConfig(); //SALVATAGGIO NEL CONFIG.yml


                    playerM.sendMessage(unmutedMessage);
                    p.sendMessage(ChatColor.GREEN + "You have unmuted "+ChatColor.WHITE+playerM.getName());
                    return true;



                }

            }
        }
        return false;
    }




    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> suggerimenti= new ArrayList<>();



        // The second argument is offered remove whatever player was typed first; three or more
        // arguments get an empty list.
        if (args.length==2){
           suggerimenti.add("remove");
            return suggerimenti;

        }
        if (args.length==1) {

            // Returns every online player's name, without filtering by the partial name typed.
            List<String> onlinePlayers = new ArrayList<>();

            for (Player player : Bukkit.getOnlinePlayers()) {
                onlinePlayers.add(player.getName());

            } return onlinePlayers;
        }

        return suggerimenti;
    }
}
