// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.player.AbstractClientPlayer;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    /**
     * Typed AbstractClientPlayer, not LocalPlayer.
     */
    public AbstractClientPlayer f_91074_;

    public static Minecraft m_91087_() { return instance; }
}
