// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Player {
    /**
     * No code here advances this field, which Minecraft increments every tick.
     */
    public int f_19797_;
    private final CompoundTag persistentData = new CompoundTag();
    private final String name;
    private final Level level;

    protected Player(String name, boolean clientSide) {
        this.name = name;
        this.level = new Level(clientSide);
    }

    public CompoundTag getPersistentData() { return persistentData; }

    // the offline UUID
    public UUID m_20148_() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    public Component m_7755_() { return Component.m_237113_(name); }

    public Level m_9236_() { return level; }

    // getYRot: these players never turn
    public float m_146908_() { return 0; }

    // getBbHeight, standing
    public float m_20206_() { return 1.8f; }
}
