// Stand-in for Mojang's Axis.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public record Axis(Vector3f axis) {
    public static final Axis f_252436_ = new Axis(new Vector3f(0, 1, 0));

    public Quaternionf m_252977_(float degrees) { return new Quaternionf().rotationAxis((float) Math.toRadians(degrees), axis); }
}
