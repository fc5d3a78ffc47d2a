// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.ArgumentBuilder;

public class Commands {
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) { return new ArgumentBuilder<>(name, null); }

    /**
     * Any Object counts as a type.
     */
    public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, Object type) { return new ArgumentBuilder<>(name, type); }
}
