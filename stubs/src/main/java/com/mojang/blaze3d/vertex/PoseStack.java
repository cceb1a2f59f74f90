// Stand-in for the game's PoseStack: a stack of 4x4 transforms (row-major), each applied after its parent's.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;
import java.util.ArrayDeque;
import java.util.Deque;

public final class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    public void pushPose() { stack.push(stack.peek().clone()); }

    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("popPose without pushPose");
        stack.pop();
    }

    public void translate(float x, float y, float z) { multiply(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1}); }

    public void scale(float x, float y, float z) { multiply(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1}); }

    public void mulPose(Axis.Rotation r) {
        float x = r.axis().x(), y = r.axis().y(), z = r.axis().z();
        float c = (float) Math.cos(r.radians()), s = (float) Math.sin(r.radians()), t = 1 - c;
        multiply(new float[] {
                c + x * x * t, x * y * t - z * s, x * z * t + y * s, 0,
                y * x * t + z * s, c + y * y * t, y * z * t - x * s, 0,
                z * x * t - y * s, z * y * t + x * s, c + z * z * t, 0,
                0, 0, 0, 1});
    }

    /**
     * Returns a copy of the top matrix as a row-major float array; the game's PoseStack instead
     * exposes its live Matrix4f through last().pose().
     */
    public float[] pose() { return stack.peek().clone(); }

    private void multiply(float[] m) {
        float[] a = stack.pop();
        float[] out = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) out[i * 4 + j] += a[i * 4 + k] * m[k * 4 + j];
        stack.push(out);
    }
}
