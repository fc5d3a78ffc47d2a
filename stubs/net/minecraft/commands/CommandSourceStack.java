// Stand-in for Minecraft's CommandSourceStack: a player, or the console with none, and what they are told.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, int permissionLevel, Map<String, ServerPlayer> onlinePlayers, List<String> told) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public void m_81352_(Component message) { told.add(message.getString()); }

    /**
     * tellOps is ignored; Minecraft can also broadcast the message to ops when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean tellOps) { told.add(message.get().getString()); }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
