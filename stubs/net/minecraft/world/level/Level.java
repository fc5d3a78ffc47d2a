// Stand-in for Minecraft's Level: m_5776_ is isClientSide.
package net.minecraft.world.level;

public record Level(boolean m_5776_) {}
