// Stand-in for the proxy's API.
package com.velocitypowered.api.command;

public interface CommandMeta {
    /** The alias that the command is registered under, so the proxy can look it up. */
    String getAlias();

    interface Builder {
        Builder plugin(Object plugin);

        CommandMeta build();
    }
}
