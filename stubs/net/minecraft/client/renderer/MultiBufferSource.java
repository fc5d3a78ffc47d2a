// Stand-in for Minecraft's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class MultiBufferSource extends VertexConsumer {
    /**
     * Ignores the type, unlike Minecraft.
     */
    public VertexConsumer m_6299_(RenderType type) { return this; }
}
