/*
 * Starts the moderation plugin: onEnable writes the bundled config.yml if none exists, loads it,
 * publishes the instance through a static accessor, and wires up the mute and moderator commands,
 * the reload command and the chat listener. The command classes and the listener reach the shared
 * configuration only through getIstance().getConfig(). Each edit they make therefore lands in the
 * one in-memory config, which they persist with saveConfig.
 */
package org.example.com.moderatorTools.core;

import java.io.File;
import java.util.Objects;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.example.com.moderatorTools.core.commands.ChatListen;
import org.example.com.moderatorTools.core.commands.ModCommand;
import org.example.com.moderatorTools.core.commands.MuteCommand;

public final class ModeratorTools extends JavaPlugin  {
Logger log = Bukkit.getLogger();
private static ModeratorTools istance;
    File cfile;
    FileConfiguration config;


    @Override
    public void onEnable() {

        // Set first so that getIstance returns this plugin by the time any command or chat event
        // can reach it.
        istance = this;
        this.saveDefaultConfig();
        this.cfile = new File(this.getDataFolder(), "config.yml");
        this.config = this.getConfig();


        loadCommands();


        // Plugin startup logic
        log.info( ChatColor.BLUE + "MODERATION TOOL IS READY!");


    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        log.info( ChatColor.RED + "plugin MODERATION TOOL has been disabled");


    }

    private void loadCommands() {
        ModCommand modCommand = new ModCommand();
        MuteCommand muteCommand = new MuteCommand();



        // getCommand returns null for a name missing from plugin.yml, so requireNonNull makes
        // startup fail here instead of at first use.
        Objects.requireNonNull( this.getCommand("moderator")).setExecutor(modCommand);
        Objects.requireNonNull(this.getCommand("moderator")).setTabCompleter(modCommand);
        Objects.requireNonNull(this.getCommand("mute")).setExecutor(muteCommand); // commando su plugin.yml
        Objects.requireNonNull(this.getCommand("moderator_reload")).setExecutor(this); // su plugin.yml

        this.getServer().getPluginManager().registerEvents(new ChatListen(), this);






    }



    public static ModeratorTools getIstance() { return istance;}


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase( "moderator_reload")) {
            try {

                // Rereads config.yml from disk, replacing the in-memory config; a false return in
                // the catch makes Bukkit show the command's usage.
                this.reloadConfig();
                this.config = this.getConfig();

                sender.sendMessage( ChatColor.GREEN + "config.yml di Moderator Tools ricaricata!");
                return true;
            } catch (Exception e) {

                sender.sendMessage( ChatColor.RED + "Reloading failed. Check your console.");
                return false;
            }


        }



        return false;
    }


}
