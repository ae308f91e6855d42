/*
 * Implements /find. It gates use on the findcommand.find permission, looks up an online player by
 * the first argument, and replies with that player's current server using MiniMessage templates
 * from Config with built-in fallbacks. It also tab-completes online player names for the first
 * argument.
 */
package com.solnorex.findcommand;

import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.kyori.adventure.text.minimessage.MiniMessage;

public class FindCommandExecutor implements SimpleCommand {

    private final ProxyServer server;
    private final Config config;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public FindCommandExecutor(ProxyServer server, Config config) {
        this.server = server;
        this.config = config;
    }

    @Override
    public void execute(Invocation invocation) {

        // The check lives here because hasPermission below always returns true, so senders without
        // the permission get the no-permission message instead of nothing.
        if (!invocation.source().hasPermission("findcommand.find")) {
            invocation.source().sendMessage(
                    miniMessage.deserialize(config.getMessage("no-permission", "<red>You do not have permission!</red>"))
            );
            return;
        }

        String[] args = invocation.arguments();
        // Only args[0] is used; any further arguments are ignored.
        if (args.length == 0) {
            invocation.source().sendMessage(
                    miniMessage.deserialize(config.getMessage("usage", "<red>Usage: /find <playername></red>"))
            );
            return;
        }

        String targetName = args[0];
        Optional<Player> targetPlayer = server.getPlayer(targetName);

        if (targetPlayer.isPresent()) {
            Player player = targetPlayer.get();
            Optional<ServerConnection> serverConnection = player.getCurrentServer();

            // A player with no current server connection reports "Unknown" instead of a name.
            String serverName = serverConnection.map(conn -> conn.getServerInfo().getName()).orElse("Unknown");

            // Placeholders are replaced in the raw template before deserialize, so the inserted
            // text is parsed together with the template's tags.
            String message = config.getMessage(
                    "player-found",
                    "<gray>Player <yellow>{player}</yellow> is on server: <green>{server}</green></gray>"
            )
                    .replace("{player}", player.getUsername())
                    .replace("{server}", serverName);

            invocation.source().sendMessage(miniMessage.deserialize(message));

        } else {
            // The name is echoed as typed, since no matching player exists to supply a username;
            // its tags are escaped so it shows as plain text, not as markup.
            String message = config.getMessage(
                    "player-not-found",
                    "<red>Player <yellow>{player}</yellow> is not online.</red>"
            )
                    .replace("{player}", miniMessage.escapeTags(targetName));

            invocation.source().sendMessage(miniMessage.deserialize(message));
        }
    }

    @Override
    public List<String> suggest(Invocation invocation) {
        if (!invocation.source().hasPermission("findcommand.find")) {
            return Collections.emptyList();
        }

        String[] args = invocation.arguments();
        // Only the first argument is completed, matching case-insensitively by prefix, e.g. "st"
        // matches "Steve". With no argument yet, the prefix is empty and every online name is
        // offered.
        if (args.length <= 1) {
            String prefix = args.length == 0 ? "" : args[0].toLowerCase();
            return server.getAllPlayers().stream()
                    .map(Player::getUsername)
                    .filter(name -> name.toLowerCase().startsWith(prefix))
                    .collect(Collectors.toList());
        }
        // The second and later arguments get no suggestions.
        return Collections.emptyList();
    }

    @Override
    public boolean hasPermission(Invocation invocation) {
        // Access is always granted here; the permission gating is done inside execute and suggest.
        return true;
    }
}
