/*
 * Handles the private-message command: the first argument names an online recipient and every
 * later argument is joined into the text. After checks on argument count, sender type and
 * recipient, it sends a formatted line to both sides and plays the configured sounds. It then
 * records each player as the other's partner in a shared static map that the reply command reads.
 * Prefix, sound names, volume and pitch come from static fields on the plugin class, so those must
 * be loaded before the first command runs.
 */
package me.selnelio.msg.Commands;

import java.util.HashMap;
import java.util.UUID;

import me.selnelio.msg.MSGplus;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class MSG implements Listener, CommandExecutor {

// Maps each player to the last player they exchanged a private message with
public static HashMap<UUID, UUID> lastSentMessages = new HashMap<>();

    /**
     * Command label matched in onCommand and also used by the plugin class to register this
     * executor, so it must equal the command name it looks up.
     */
    public String name = "msg";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(name)) {

            int len = args.length;

            if (len > 0) {

                if (len > 1) {

                    Player target = Bukkit.getPlayerExact(args[0]);

                    if (sender instanceof Player) {

                        if (target == null || target == sender) {

                            if (target == sender) {

                                sender.sendMessage(MSGplus.prefix + " §cyou can't send a private message to yourself!");

                            }
                            else {

                                sender.sendMessage(MSGplus.prefix + " §cthe player you're trying to msg is either not online or doesn't exist.");

                            }
                        }
                        else {

                            String message = "";

                            // Joins args from index 1 on, each followed by a space; for /msg Alex
                            // hi there the text is "hi there " with a trailing space.
                            for (int i=1; i != args.length; i++) {

                                message += args[i] + " ";

                            }

                            Player player = (Player)sender;

                            target.sendMessage("§8(§a" + player.getName() + " §7» §c§nyou§r§8) §f" + message);

                            player.sendMessage("§8(§c§nyou§r §7» §a" + target.getName() + "§8) §f" + message);

                            Sound sound = Sound.valueOf(MSGplus.sending_sound);
                            Sound soundtoTarget = Sound.valueOf(MSGplus.receiving_sound);

                            player.playSound(player.getLocation(), sound, MSGplus.volume, MSGplus.pitch);
                            target.playSound(target.getLocation(), soundtoTarget, MSGplus.volume, MSGplus.pitch);

                            // Stored in both directions so either player can use reply next; a
                            // later message to someone else overwrites the entry.
                            lastSentMessages.put(player.getUniqueId(), target.getUniqueId());
                            lastSentMessages.put(target.getUniqueId(), player.getUniqueId());

                        }
                    }
                    else {

                        sender.sendMessage(MSGplus.prefix + " §cthe console can't use this command!");

                    }

                }
                else {

                    sender.sendMessage(MSGplus.prefix + " §cyou need to specify a message to send!");

                }
            }

            else {

                sender.sendMessage(MSGplus.prefix + " §cyou NEED to specify a player to send a message to.");

            }

            // Returning true marks the command as handled even after an error message, so Bukkit
            // does not also print the usage text.
            return true;

        }

        return false;

    }
}
