/*
 * Serves as the Velocity plugin entry point, which receives the proxy, logger and data directory
 * through injection. When the proxy initializes, it loads the message config and registers /find,
 * backed by a FindCommandExecutor that shares that Config.
 */
package com.solnorex.findcommand;

import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import java.nio.file.Path;

import org.slf4j.Logger;

@Plugin(
        id = "findcommand",
        name = "FindCommand",
        version = "1.0-SNAPSHOT",
        authors = { "example-author" }
)
public class FindCommand {

    @Inject
    public FindCommand(ProxyServer server, Logger logger, @DataDirectory Path dataDirectory) {
        this.server = server;
        this.logger = logger;
        this.dataDirectory = dataDirectory;
    }

    private final ProxyServer server;
    private final Logger logger;
    private final Path dataDirectory;

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        Config config = new Config(dataDirectory);
        // Loading happens before registration, so the first /find call already sees the file's
        // messages.
        config.load();

        CommandManager commandManager = server.getCommandManager();
        // Ties the command to this plugin instance.
        CommandMeta meta = commandManager.metaBuilder("find").plugin(this).build();
        // The same Config instance is handed to the executor, so every command reads the templates
        // loaded just above.
        commandManager.register(meta, new FindCommandExecutor(server, config));

        logger.info("FindCommand plugin has been initialized on Velocity!");
    }
}
