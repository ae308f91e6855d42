// Stand-in for the proxy: it loads one plug-in, keeps its commands and runs the lines typed on its console.
package com.solnorex.standin;

import com.google.inject.Guice;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Scanner;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInProxy implements ProxyServer, CommandManager {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, SimpleCommand> commands = new HashMap<>();
    private final StringBuilder output = new StringBuilder();
    // The console holds every permission.
    private final Source console = new Source(null, null);

    public StandInProxy(String... players) {
        for (String player : players) {
            String[] parts = player.split("@", 2);
            this.players.put(parts[0].toLowerCase(), new Source(parts[0], parts.length > 1 ? parts[1] : null));
        }
    }

    /** Takes the plug-in's main class, then the players: "name", or "name@server". */
    public static void main(String[] args) throws Exception {
        StandInProxy proxy = new StandInProxy(Arrays.copyOfRange(args, 1, args.length));
        proxy.load(Class.forName(args[0]), Path.of("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            System.out.print(proxy.run(in.nextLine()));
        }
    }

    /** Creates the plug-in through Guice and posts ProxyInitializeEvent to it. */
    public void load(Class<?> mainClass, Path pluginsFolder) throws Exception {
        String id = mainClass.getAnnotation(Plugin.class).id();
        // Binds only the proxy, a logger and the data folder, whereas Velocity also injects its
        // plug-in, event and command managers and the plug-in's container.
        Object plugin = Guice.createInjector(binder -> {
            binder.bind(ProxyServer.class).toInstance(this);
            binder.bind(Logger.class).toInstance(LoggerFactory.getLogger(id));
            binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(pluginsFolder.resolve(id));
        }).getInstance(mainClass);
        for (Method method : mainClass.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)
                    && Arrays.equals(method.getParameterTypes(), new Class<?>[] {ProxyInitializeEvent.class})) {
                method.invoke(plugin, new ProxyInitializeEvent());
            }
        }
    }

    /** Runs a line, "Steve: find x" as that player, and gives back what it printed; a Tab suggests. */
    public String run(String line) {
        output.setLength(0);
        boolean tab = line.endsWith("\t");
        String text = tab ? line.substring(0, line.length() - 1) : line.strip();
        Player source = console;
        int colon = text.indexOf(": ");
        if (colon > 0) {
            source = getPlayer(text.substring(0, colon)).orElse(null);
            text = text.substring(colon + 2);
        }
        // After a Tab, a trailing space leaves an empty word to complete.
        String[] words = text.replaceFirst("^\\s*/?", "").split(" +", tab ? -1 : 0);
        SimpleCommand command = commands.get(words[0].toLowerCase());
        Invocation invocation = new Invocation(source, Arrays.copyOfRange(words, 1, words.length));
        if (source == null || command == null || !command.hasPermission(invocation)) {
            output.append("Unknown player or command: ").append(line.strip()).append('\n');
        } else if (tab) {
            command.suggest(invocation).forEach(name -> output.append(name).append('\n'));
        } else {
            command.execute(invocation);
        }
        return output.toString();
    }

    @Override
    public CommandManager getCommandManager() {
        return this;
    }

    @Override
    public Optional<Player> getPlayer(String username) {
        return Optional.ofNullable(players.get(username.toLowerCase()));
    }

    @Override
    public Collection<Player> getAllPlayers() {
        return players.values();
    }

    @Override
    public CommandMeta.Builder metaBuilder(String alias) {
        return new CommandMeta.Builder() {
            @Override
            public CommandMeta.Builder plugin(Object plugin) {
                return this;
            }

            @Override
            public CommandMeta build() {
                return () -> alias;
            }
        };
    }

    @Override
    public void register(CommandMeta meta, SimpleCommand command) {
        // Keeps the alias as given, unlike Velocity, which lowercases aliases.
        commands.put(meta.getAlias(), command);
    }

    private record Invocation(CommandSource source, String[] arguments) implements SimpleCommand.Invocation {
    }

    /** The console when it has no name, else a player. */
    private class Source implements Player {

        private final String name;
        private final String server;

        Source(String name, String server) {
            this.name = name;
            this.server = server;
        }

        @Override
        public boolean hasPermission(String permission) {
            return name == null;
        }

        @Override
        public void sendMessage(Component message) {
            output.append(name == null ? "" : name + ": ")
                    .append(PlainTextComponentSerializer.plainText().serialize(message)).append('\n');
        }

        @Override
        public String getUsername() {
            return name;
        }

        @Override
        public Optional<ServerConnection> getCurrentServer() {
            return Optional.ofNullable(server).map(name -> () -> () -> name);
        }
    }
}
