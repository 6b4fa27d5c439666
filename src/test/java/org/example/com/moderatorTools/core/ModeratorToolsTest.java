package org.example.com.moderatorTools.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the stand-in server, as typed lines, with plugin.yml and config.yml from the build.
 */
class ModeratorToolsTest {
    static final String MOD_USAGE = "/moderator add|remove <word> or /moderator list";
    static final String BLOCKED = "Your message contains a blocked word.";
    static final String MUTED = "You are muted and cannot chat.";

    /**
     * JUnit gives each test its own fresh folder, so no config.yml carries over between tests.
     */
    @TempDir
    Path dir;
    Path config;
    final List<String> out = new ArrayList<>();
    Server server;

    @BeforeEach
    void enable() throws Exception {
        config = dir.resolve("plugins/ModeratorTools/config.yml");
        // The constructor also sets the static Bukkit.server, so the plug-in's Bukkit calls reach
        // this server.
        server = new Server(dir.toFile(), out::add);
        server.load(getClass().getClassLoader());
        run("join Alice", "join Bob");
    }

    // What the lines printed.
    private List<String> run(String... lines) throws Exception {
        // The size is taken first and the new part is copied, because subList is a view of out,
        // which keeps growing.
        int from = out.size();
        for (String line : lines) server.run(line);
        return new ArrayList<>(out.subList(from, out.size()));
    }

    @Test
    void enableCopiesDefaultConfigAndStopDisables() throws Exception {
        // Joins print nothing, so the enable log line is all that out holds here.
        assertEquals(List.of("[log] MODERATION TOOL IS READY!"), out);
        // The file on disk must match the bundled resource exactly, which shows the default config
        // was copied unchanged.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
        server.stop();
        // Index 1 because index 0 is still the ready line.
        assertEquals("[log] plugin MODERATION TOOL has been disabled", out.get(1));
    }

    @Test
    void addStoresLowercaseOnce() throws Exception {
        // The reply echoes the word as typed, while the file holds it lowercased, so BAD below
        // counts as a duplicate.
        assertEquals(List.of("[Alice] La parola Bad è stata aggiunta"), run("Alice /moderator add Bad"));
        assertTrue(Files.readString(config).contains("- bad"));
        assertEquals(List.of("[Alice] La parola BAD è già presente"), run("Alice /moderator add BAD"));
    }

    @Test
    void listShowsWords() throws Exception {
        run("Alice /moderator add foo", "Alice /moderator add bar");
        // Words are listed in the order they were added.
        assertEquals(List.of("[Alice] === PAROLE BLOCCATE ===", "[Alice] - foo", "[Alice] - bar"), run("Alice /moderator list"));
    }

    @Test
    void removeAndItsTabCompletion() throws Exception {
        run("Alice /moderator add bad", "Alice /moderator add boo", "Alice /moderator add cat");
        // A trailing space gives an empty argument, so all subcommands are offered; "B" matches
        // bad and boo whatever the case, but not cat.
        assertEquals(List.of("[Alice tab] add list remove", "[Alice tab] bad boo"),
                run("tab Alice /moderator ", "tab Alice /moderator remove B"));
        // The lookup ignores case, so "Bad" removes the stored "bad".
        assertEquals(List.of("[Alice] la parola Bad è stata eliminata"), run("Alice /moderator remove Bad"));
        assertFalse(Files.readString(config).contains("- bad"));
        assertEquals(List.of("[Alice] La parola bad non esiste nelle parole bloccate"), run("Alice /moderator remove bad"));
    }

    @Test
    void moderatorAloneWrongFormOrConsole() throws Exception {
        // A bare command, an extra argument and the console each get a different reply.
        assertEquals(List.of("[Alice] COMPILA TUTTI I CAMPI", "[Alice] " + MOD_USAGE, "[console] " + MOD_USAGE),
                run("Alice /moderator", "Alice /moderator list extra", "console /moderator list"));
    }

    @Test
    void muteKeepsFlagAndTellsPlayer() throws Exception {
        // The lowercase name still finds Bob, and both replies use his real name.
        assertEquals(List.of("[Alice] You have muted Bob", "[Bob] You have been muted."), run("Alice /mute bob"));
        // The flag is saved in block style with two-space indent under mute-player.
        assertTrue(Files.readString(config).contains("mute-player:\n  Bob: true"));
    }

    @Test
    void muteRemoveAndItsTabCompletion() throws Exception {
        run("Alice /mute Bob");
        assertEquals(List.of("[Bob] You have been unmuted.", "[Alice] You have unmuted Bob"), run("Alice /mute Bob remove"));
        assertTrue(Files.readString(config).contains("Bob: false"));
        // The first argument completes to online players in join order, and the second to remove.
        assertEquals(List.of("[Alice tab] Alice Bob", "[Alice tab] remove"), run("tab Alice /mute ", "tab Alice /mute Bob "));
    }

    @Test
    void muteErrors() throws Exception {
        run("Alice /mute Bob");
        // An unknown player, a repeat mute, unmuting someone not muted and a missing name, in that
        // order.
        assertEquals(List.of("[Alice] Player not found", "[Alice] Error: Bob is already muted.",
                        "[Alice] Error: Alice is not muted.", "[Alice] Missing arguments", "[Alice] /mute <player> [remove]"),
                run("Alice /mute Carl", "Alice /mute Bob", "Alice /mute Alice remove", "Alice /mute"));
    }

    @Test
    void reloadReadsConfigChangedOnDisk() throws Exception {
        // The file is replaced on disk with a flow-style list and a custom block message.
        Files.writeString(config, "black-words: [spam]\nblock-message: No spam\n");
        assertEquals(List.of("[console] config.yml di Moderator Tools ricaricata!"), run("console /moderator_reload"));
        // Bob's text is "buy spam", which the reloaded list blocks with the new message.
        assertEquals(List.of("[Bob] No spam"), run("Bob buy spam"));
    }

    @Test
    void reloadOfConfigThatDoesNotParse() throws Exception {
        Files.writeString(config, "black-words: [spam\n");
        // A parse failure prints the plug-in's error and then the command's usage, so the executor
        // returned false.
        assertEquals(List.of("[console] Reloading failed. Check your console.", "[console] /moderator_reload"),
                run("console /moderator_reload"));
    }

    @Test
    void chatBlocksBlackWordsAndMutedPlayers() throws Exception {
        run("Alice /moderator add cat", "Alice /mute Bob");
        // Matching ignores case, a muted player is refused, and a clean line from Alice reaches
        // chat.
        assertEquals(List.of("[Alice] " + BLOCKED, "[Bob] " + MUTED, "[chat] <Alice> hello"),
                run("Alice I like CAT", "Bob hello", "Alice hello"));
    }

    @Test
    void chatWordInsideAnotherAndMutedWithBlackWord() throws Exception {
        run("Alice /moderator add cat", "Alice /mute Bob");
        // "concatenate" contains cat, so matching is by substring; a muted Bob saying cat gets the
        // blocked-word reply before the mute reply.
        assertEquals(List.of("[Alice] " + BLOCKED, "[Bob] " + BLOCKED, "[Bob] " + MUTED),
                run("Alice concatenate", "Bob cat"));
    }
}
