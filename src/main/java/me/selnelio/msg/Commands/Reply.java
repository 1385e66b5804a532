/*
 * Handles the reply command: all arguments form the text, which goes to whoever the shared map in
 * MSG lists as the sender's last partner. The partner is looked up by UUID and must be online;
 * otherwise the sender is told there is no one to reply to. Output format and sounds follow the
 * private-message command.
 */
package me.selnelio.msg.Commands;

import java.util.UUID;

import me.selnelio.msg.MSGplus;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Reply implements Listener, CommandExecutor {

    public String name = "reply";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(name)) {

            int len = args.length;

            if (len > 0) {

                String message = "";

                for (int i=0; i != args.length; i++) {

                    message += args[i] + " ";

                }

                if (!(sender instanceof Player)) {

                    sender.sendMessage(MSGplus.prefix + " §cthe console can't use this command!");
                    return true;

                }

                Player player = (Player)sender;

                UUID partner = MSG.lastSentMessages.get(player.getUniqueId());
                // Bukkit.getPlayer returns null for a UUID whose player is offline, so a partner
                // who logged out ends up in the same no-one-to-reply branch as a missing entry.
                Player target = partner == null ? null : Bukkit.getPlayer(partner);

                if (target == null) {

                    player.sendMessage(MSGplus.prefix + " §cyou have no one to reply to!");

                }
                else {

                    player.sendMessage("§8(§c§nyou§r §7» §a" + target.getName() + "§8) §f" + " " + message);

                    target.sendMessage("§8(§a" + player.getName() + " §7» §c§nyou§r§8) §f" + " " + message);

                    Sound sound = Sound.valueOf(MSGplus.sending_sound);
                    Sound soundtoTarget = Sound.valueOf(MSGplus.receiving_sound);

                    player.playSound(player.getLocation(), sound, MSGplus.volume, MSGplus.pitch);
                    target.playSound(target.getLocation(), soundtoTarget, MSGplus.volume, MSGplus.pitch);

                    // Only the target's entry is updated, because the sender's entry already
                    // points at the target when the lookup finds it. Example: after A messages B,
                    // each maps to the other; when B replies, A's entry is set to B again.
                    MSG.lastSentMessages.put(target.getUniqueId(), player.getUniqueId());

                }

            }
            else {

                sender.sendMessage(MSGplus.prefix + " §cyou need to specify a message to reply with!");

            }

            return true;

        }

        return false;

    }
}
