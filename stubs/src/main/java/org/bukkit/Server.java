// Stand-in for the Minecraft server (not the real one): it loads one plug-in from its plugin.yml
// and drives it with typed lines, printing each message with whom it went to.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Logger logger = Logger.getAnonymousLogger();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new Sender("console");
    private final File folder;
    private final Consumer<String> out;
    private String name;
    private JavaPlugin plugin;

    public Server(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { print("log", record.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        Bukkit.server = this;
    }

    // java org.bukkit.Server PLUGIN.jar: the working directory is the server's folder.
    public static void main(String[] args) throws Exception {
        PrintStream stdout = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), stdout::println);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.run(line);
            } catch (Exception e) {
                stdout.println("[error] " + e);
            }
        }
        server.stop();
    }

    // Reads plugin.yml from the plug-in's loader, creates its main class and enables it.
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        // Only name, main and each command's usage are read from plugin.yml; aliases, permission
        // and description are ignored, whereas a real server registers them.
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        name = (String) yml.get("name");
        ((Map<String, Map<String, String>>) yml.get("commands"))
                .forEach((n, c) -> commands.put(n, new PluginCommand(n, c.get("usage"))));
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        // onEnable runs at once, with no onLoad call before it as a real server makes.
        plugin.onEnable();
    }

    public void stop() { plugin.onDisable(); }

    // join NAME, NAME /command args, tab NAME /command args, or NAME text (a chat line).
    public void run(String line) throws ReflectiveOperationException {
        String[] w = line.split(" ", 2);
        if (w[0].equals("join")) {
            players.put(w[1].toLowerCase(), new OnlinePlayer(w[1]));
            return;
        }
        boolean tab = w[0].equals("tab");
        if (tab) w = w[1].split(" ", 2);
        CommandSender sender = w[0].equals("console") ? console : players.get(w[0].toLowerCase());
        if (sender == null) {
            print("error", w[0] + " is not online");
        } else if (!w[1].startsWith("/")) {
            if (sender instanceof Player player) chat(player, w[1]);
            else print("error", "only players chat");
        } else {
            // A tab line keeps a trailing empty argument, the one being completed.
            String[] words = w[1].substring(1).split(" ", tab ? -1 : 0);
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            PluginCommand command = commands.get(words[0].toLowerCase());
            if (command == null) sender.sendMessage("Unknown command.");
            else if (tab) print(w[0] + " tab", String.join(" ", command.tabComplete(sender, words[0], args)));
            else command.execute(sender, words[0], args);
        }
    }

    private void chat(Player player, String text) throws ReflectiveOperationException {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) print("chat", "<" + player.getName() + "> " + text);
    }

    // Colour codes are left out of what is printed.
    private void print(String to, String message) { out.accept("[" + to + "] " + message.replaceAll("§.", "")); }

    public PluginManager getPluginManager() { return pluginManager; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public File getPluginFolder() { return new File(folder, "plugins/" + name); }

    private class Sender implements CommandSender {
        private final String name;

        Sender(String name) { this.name = name; }

        public String getName() { return name; }

        public void sendMessage(String message) { print(name, message); }
    }

    private class OnlinePlayer extends Sender implements Player {
        OnlinePlayer(String name) { super(name); }
    }
}
