// Stand-in for the Vuforia engine's two-float vector.
package com.qualcomm.vuforia;

public class Vec2F {

    private final float[] mData;

    public Vec2F(float x, float y) {
        mData = new float[]{x, y};
    }

    public float[] getData() {
        return mData.clone();
    }
}
