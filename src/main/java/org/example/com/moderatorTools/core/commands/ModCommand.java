/*
 * Handles /moderator, which adds, lists or removes words in the black-words list of config.yml
 * that the chat listener checks, and offers tab completion for it. Each change reads the list,
 * edits a copy, writes it back under the config lock and saves the file at once. The running
 * listener and the file on disk therefore both see the new list.
 */
package org.example.com.moderatorTools.core.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;
import org.example.com.moderatorTools.core.ModeratorTools;

public class ModCommand  implements CommandExecutor, TabCompleter {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players get past here. A console sender, or any argument shape not matched below
        // (such as "add" with no word, or three arguments), ends at return false, which makes
        // Bukkit print the usage from plugin.yml.
        if (command.getName().equalsIgnoreCase("moderator") && sender instanceof Player player) {

            FileConfiguration config = ModeratorTools.getIstance().getConfig();
            // Copied into a new list so it can be edited and then stored back whole with
            // config.set.
            List<String> blackWords = new ArrayList<>(config.getStringList("black-words"));



            if (args.length == 0) {
                player.sendMessage(ChatColor.RED + "COMPILA TUTTI I CAMPI");
                return true;

            }

            if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
                // Words are stored lowercase, and since ChatListen lowercases both sides, "Cat"
                // and "cat" count as one entry.
                String wordToAdd = args[1].toLowerCase(); // Forziamo il minuscolo

                if (!blackWords.contains(wordToAdd)) {
                    blackWords.add(wordToAdd);
                    synchronized (config) { config.set("black-words", blackWords); } //AGGIUNTA PAROLA; lock shared with ChatListen
                    ModeratorTools.getIstance().saveConfig();//sALVO LA PAROLA IN CONFIG.yml

                    player.sendMessage( ChatColor.GREEN + "La parola " + ChatColor.GOLD   + args[1]+ ChatColor.GREEN + " è stata aggiunta");

                } else{
                    player.sendMessage( ChatColor.RED + "La parola " + ChatColor.GOLD   + args[1] +ChatColor.RED  +" è già presente");
                }
                return true;
            }

            if (args.length == 1 && args[0].equalsIgnoreCase("list")) {

                player.sendMessage("=== PAROLE BLOCCATE ===");

                //il "ciclo"
                for (String word : blackWords) {

                    player.sendMessage("- " + word);
                }

                return true;


            }


            if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
                // Lowercased like add so the lookup matches the stored form.
                String wordToRemove = args[1].toLowerCase();


                if (blackWords.contains(wordToRemove)) {
                    blackWords.remove(wordToRemove);
                    synchronized (config) { config.set("black-words", blackWords); }
                    ModeratorTools.getIstance().saveConfig();

                    player.sendMessage(ChatColor.GREEN + "la parola " + ChatColor.GOLD + args[1] + ChatColor.GREEN + " è stata " + ChatColor.RED + "eliminata");


                } else player.sendMessage(ChatColor.RED + "La parola " + ChatColor.GOLD + args[1] + ChatColor.RED + " non esiste nelle parole bloccate");

                return true;




            }
        }

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> suggerimenti = new ArrayList<>(); // Inizializza la lista in modo sicuro
        FileConfiguration config = ModeratorTools.getIstance().getConfig();
        // Read on each completion request so suggestions for remove show the current list.
        List<String> blackWords = config.getStringList("black-words");

        // 1. Primo livello: Suggerisci i comandi principali
        if (args.length == 1) {
            // Prefix match ignoring case: typing "r" leaves only "remove", and an empty first
            // argument keeps all three, sorted as add, list, remove.
            List<String> subCommands = new ArrayList<>();
            subCommands.add("add");
            subCommands.add("list");
            subCommands.add("remove");

            // Filtra in base a ciò che l'utente ha già scritto
            StringUtil.copyPartialMatches(args[0], subCommands, suggerimenti);
            Collections.sort(suggerimenti);
            return suggerimenti;
        }

        // 2. Secondo livello: Suggerisci parole esistenti da rimuovere
        else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
            // Filtra la lista delle parole del config in base alla lettera che stai scrivendo
            StringUtil.copyPartialMatches(args[1], blackWords, suggerimenti);
            Collections.sort(suggerimenti);
            return suggerimenti;
        }

        // Any other argument count gets an empty list, so no suggestions appear.
        return suggerimenti;
    }


}
