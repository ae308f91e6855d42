// Stand-in for the proxy's API.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;

import java.util.Optional;

/**
 * Only two methods here, unlike Velocity's Player, which also has getUniqueId.
 */
public interface Player extends CommandSource {
    String getUsername();

    Optional<ServerConnection> getCurrentServer();
}
