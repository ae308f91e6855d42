// Stand-in for the proxy's API.
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
}
