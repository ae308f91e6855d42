/*
 * Drives the FindCommand plug-in end to end: each test builds a StandInProxy with three players,
 * loads the plug-in into a temporary plug-ins folder and types console or player lines through
 * run, comparing the printed text. The last test loads twice on the same folder, so an edit to the
 * copied messages file is seen by the second start.
 */
package com.solnorex.findcommand;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solnorex.standin.StandInProxy;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in in the stand-in proxy and types lines on its console. */
class FindCommandTest {

    @TempDir
    Path plugins;

    private StandInProxy start() throws Exception {
        // Steve and Alex each get a server after the @, while Notch has none, so finding him
        // prints Unknown.
        StandInProxy proxy = new StandInProxy("Steve@lobby", "Alex@survival", "Notch");
        proxy.load(FindCommand.class, plugins);
        return proxy;
    }

    @Test
    void startRegistersFindAndCopiesMessages() throws Exception {
        StandInProxy proxy = start();
        assertArrayEquals(getClass().getResourceAsStream("/messages.properties").readAllBytes(),
                Files.readAllBytes(plugins.resolve("findcommand/messages.properties")));
        // A leading slash is accepted, and the lowercase name still prints as Steve.
        assertEquals("Player Steve is on server: lobby\n", proxy.run("/find steve"));
    }

    @Test
    void findsPlayers() throws Exception {
        StandInProxy proxy = start();
        assertEquals("Player Notch is on server: Unknown\n", proxy.run("find Notch"));
        assertEquals("Player bOb is not online.\n", proxy.run("find bOb"));
        // Angle brackets come back exactly as typed rather than being read as markup.
        assertEquals("Player <b>Bob is not online.\n", proxy.run("find <b>Bob"));
    }

    @Test
    void refusesWithoutArgumentOrPermission() throws Exception {
        StandInProxy proxy = start();
        assertEquals("Usage: /find <playername>\n", proxy.run("find"));
        // A name before the colon runs the line as that player, who holds no permission, so the
        // refusal is sent to Steve.
        assertEquals("Steve: You do not have permission to use this command!\n", proxy.run("Steve: find Alex"));
    }

    @Test
    void suggestsOnlineNames() throws Exception {
        StandInProxy proxy = start();
        // The trailing Tab asks for suggestions, and sT matches only Steve, ignoring case.
        assertEquals("Steve\n", proxy.run("find sT\t"));
        // After a complete name and a space, the empty last word gets no suggestions.
        assertEquals("", proxy.run("find Steve \t"));
        assertEquals("", proxy.run("Steve: find st\t"));
    }

    @Test
    void readsEditedMessagesAtNextStart() throws Exception {
        start();
        // The rewritten file holds only player-found, yet the usage line below still prints after
        // the restart.
        Files.writeString(plugins.resolve("findcommand/messages.properties"), "player-found={player} @ {server}\n");
        StandInProxy proxy = start();
        assertEquals("Alex @ survival\n", proxy.run("find Alex"));
        assertEquals("Usage: /find <playername>\n", proxy.run("find"));
    }
}
