// Stand-in for Minecraft's EntityArgument: the name of an online player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Only exact online names resolve, not selectors such as @s.
        ServerPlayer player = context.getSource().onlinePlayers().get(context.arguments().get(name));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
