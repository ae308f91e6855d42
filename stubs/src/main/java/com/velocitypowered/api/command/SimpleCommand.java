// Stand-in for the proxy's API.
package com.velocitypowered.api.command;

import java.util.List;

public interface SimpleCommand {
    void execute(Invocation invocation);

    /**
     * Abstract here, whereas in Velocity suggest and hasPermission have defaults: an empty list
     * and true.
     */
    List<String> suggest(Invocation invocation);

    boolean hasPermission(Invocation invocation);

    interface Invocation {
        CommandSource source();

        String[] arguments();
    }
}
