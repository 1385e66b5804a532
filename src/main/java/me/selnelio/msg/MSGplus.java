/*
 * Plugin entry point: on enable it reads the configuration into public static fields, then binds
 * the message and reply executors to their commands and sets each command's permission-denied
 * text. The executors read those static fields on every command, so loadConfig has to run before
 * the commands can be used.
 */
package me.selnelio.msg;

import me.selnelio.msg.Commands.MSG;
import me.selnelio.msg.Commands.Reply;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class MSGplus extends JavaPlugin {

    private MSG msg = new MSG();
    private Reply reply = new Reply();
    public static String prefix;
    private static String msg_permission_message;
    private static String reply_permission_message;
    public static String sending_sound;
    public static String receiving_sound;
    public static Float volume;
    public static Float pitch;

    @Override
    public void onEnable() {

        loadConfig();
        getCommand(msg.name).setExecutor(msg);
        getCommand(reply.name).setExecutor(reply);
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "MSG+ successfully loaded.");

        getCommand(msg.name).setPermissionMessage(msg_permission_message);

        getCommand(reply.name).setPermissionMessage(reply_permission_message);

    }

    @Override
    public void onDisable() {

        getServer().getConsoleSender().sendMessage(ChatColor.RED + "MSG+ is now disabled.");

    }

    public void loadConfig()
    {
        getConfig().options().copyDefaults(true);

        // Text values turn & into §, the section sign Minecraft uses for colour codes, so &c in
        // the config becomes red.
        prefix = ((String) getConfig().get("prefix")).replace('&', '§');
        msg_permission_message = ((String) getConfig().get("msg_permission_message")).replace('&', '§');
        reply_permission_message = ((String) getConfig().get("reply_permission_message")).replace('&', '§');
        sending_sound = (String) getConfig().get("sending_sound");
        receiving_sound = (String) getConfig().get("receiving_sound");
        // Volume and pitch are fixed here rather than read from the config.
        volume = Float.valueOf(2);
        pitch = Float.valueOf(1);
        saveConfig();

    }

}
