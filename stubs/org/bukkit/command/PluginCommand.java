// Bukkit API stand-in.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private final String permission;
    private String permissionMessage;
    private CommandExecutor executor;

    public PluginCommand(String name, String permission) {
        super(name);
        this.permission = permission;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public Command setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
        return this;
    }

    /**
     * Unlike Bukkit, a false result from the executor prints no usage message here.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (sender.hasPermission(permission)) {
            return executor.onCommand(sender, this, label, args);
        }
        sender.sendMessage(permissionMessage);
        return true;
    }
}
