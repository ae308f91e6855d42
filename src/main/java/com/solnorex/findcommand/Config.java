/*
 * Loads the message templates from messages.properties in the plugin data directory. If that file
 * is missing, it first copies the bundled resource there, or falls back to four built-in templates
 * when no resource is bundled. Construct it with the directory, call load() once, then read
 * templates through getMessage, which takes a fallback. Each I/O failure is only printed, which
 * can leave properties empty so callers' defaults apply.
 */
package com.solnorex.findcommand;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class Config {

    private final Path configPath;
    private final Properties properties = new Properties();

    public Config(Path dataDirectory) {
        this.configPath = dataDirectory.resolve("messages.properties");
    }

    public void load() {
        // The parent must exist before Files.copy below, which does not create directories.
        if (!Files.exists(configPath.getParent())) {
            try {
                Files.createDirectories(configPath.getParent());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!Files.exists(configPath)) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("messages.properties")) {
                // getResourceAsStream yields null when the jar holds no messages.properties.
                if (in != null) {
                    Files.copy(in, configPath);
                } else {
                    // No bundled file: use built-in defaults without writing anything to disk
                    properties.setProperty("player-not-found", "<red>Player <yellow>{player}</yellow> is not online.</red>");
                    properties.setProperty("player-found", "<gray>Player <yellow>{player}</yellow> is on server: <green>{server}</green></gray>");
                    properties.setProperty("usage", "<red>Usage: /find <playername></red>");
                    properties.setProperty("no-permission", "<red>You do not have permission to use this command!</red>");
                    // Returning skips the file read below, which would fail because nothing was
                    // written to disk.
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached after a fresh copy or when the file already existed, so edits to that file take
        // effect over the bundled text.
        try (InputStream in = Files.newInputStream(configPath)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getMessage(String key, String defaultValue) {
        // A key absent from the file returns defaultValue, e.g. getMessage("usage", x) gives x.
        return properties.getProperty(key, defaultValue);
    }
}
