// Minecraft server stand-in: runs the plug-in that plugin.yml names for players typing on stdin.
package standin;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server, ConsoleCommandSender {

    private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    private final Set<String> denied = new HashSet<>();
    private final Map<String, Player> online = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                server.commands.put(name, new PluginCommand(name, command.get("permission"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(server, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in, StandardCharsets.UTF_8); in.hasNextLine(); ) {
            server.handle(in.nextLine().trim().split("\\s+"));
        }
        plugin.onDisable();
    }

    private void handle(String[] words) {
        CommandSender sender = words[0].equals("console") ? this : online.get(words[0]);
        PluginCommand command = words.length > 1 ? commands.get(words[1].substring(1)) : null;
        if (sender != null && command != null) {
            command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("join")) {
            online.put(words[1], new Person(words[1]));
        } else if (words[0].equals("quit")) {
            online.remove(words[1]);
        } else if (words[0].equals("deny")) {
            denied.add(words[1] + " " + words[2]);
        }
    }

    @Override
    public Player getPlayerExact(String name) {
        return online.get(name);
    }

    @Override
    public Player getPlayer(UUID id) {
        Objects.requireNonNull(id);
        return online.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void sendMessage(String message) {
        out.println("[console] " + message);
    }

    @Override
    public String getName() {
        return "console";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    private final class Person implements Player {

        private final String name;

        Person(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            // Prints to stdout tagged with the player's name, where Bukkit would show the message
            // in that player's chat.
            out.println("[" + name + "] " + message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return !denied.contains(name + " " + permission);
        }

        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); // the same on each join
        }

        @Override
        public Location getLocation() {
            // Always a fresh empty Location, unlike Bukkit, which gives the player's current
            // position.
            return new Location();
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            // Prints the sound, volume and pitch as one line instead of playing the sound to the
            // player as Bukkit does.
            out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
        }
    }
}
