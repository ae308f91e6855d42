// Stand-in for the proxy's API.
package com.velocitypowered.api.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
    String id();

    /**
     * Has no default here, unlike Velocity, where name, version and authors default to empty
     * values.
     */
    String name();

    String version();

    String[] authors();
}
