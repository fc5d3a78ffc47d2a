// Stand-in for Blaze3D's VertexConsumer, in place of a renderer: records what is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4i;

public class VertexConsumer {
    public final List<Vector3f> positions = new ArrayList<>();
    public final List<Vector4i> colors = new ArrayList<>();

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        positions.add(pose.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        colors.add(new Vector4i(red, green, blue, alpha));
        return this;
    }

    /**
     * Records nothing, so only positions and colours are kept.
     */
    public VertexConsumer m_5601_(float x, float y, float z) { return this; }

    public void m_5752_() {}
}
