// Stand-in for the server's API (not the real Bukkit): a command of plugin.yml with its usage.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    // As a real server does, false from the executor sends the sender the usage.
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage);
    }

    // The TabCompleter, or else the executor when it is one, as a real server does.
    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        TabCompleter tab = completer != null ? completer : executor instanceof TabCompleter t ? t : null;
        return tab == null ? List.of() : tab.onTabComplete(sender, this, label, args);
    }
}
