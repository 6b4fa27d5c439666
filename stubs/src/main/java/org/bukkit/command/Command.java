// Stand-in for the server's API (not the real Bukkit): a command as its executor sees it.
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) { this.name = name; }

    public String getName() { return name; }
}
