// Stand-in for the server's API (not the real Bukkit): a plug-in's main class, with its
// config.yml in plugins/NAME/ of the server's folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Server getServer() { return Bukkit.getServer(); }

    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    public File getDataFolder() { return getServer().getPluginFolder(); }

    private File configFile() { return new File(getDataFolder(), "config.yml"); }

    // Copies the plug-in's own config.yml into its folder when it is absent.
    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        getDataFolder().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Loaded once, then kept until reloadConfig.
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    // Throws when the file does not parse, and keeps the config loaded before.
    public void reloadConfig() {
        FileConfiguration loaded = new FileConfiguration();
        if (configFile().exists()) loaded.load(configFile());
        config = loaded;
    }

    public void saveConfig() { getConfig().save(configFile()); }
}
