// Bukkit API stand-in.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public interface Server {

    Player getPlayerExact(String name);

    Player getPlayer(UUID id);

    ConsoleCommandSender getConsoleSender();

    PluginCommand getPluginCommand(String name);
}
