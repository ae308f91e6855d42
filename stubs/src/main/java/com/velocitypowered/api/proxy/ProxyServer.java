// Stand-in for the proxy's API.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;

import java.util.Collection;
import java.util.Optional;

public interface ProxyServer {
    CommandManager getCommandManager();

    /** Finds an online player by name, case ignored. */
    Optional<Player> getPlayer(String username);

    Collection<Player> getAllPlayers();
}
