// Stand-in for the Vuforia engine's two-int vector.
package com.qualcomm.vuforia;

public class Vec2I {

    private final int[] mData;

    public Vec2I(int x, int y) {
        mData = new int[]{x, y};
    }

    public int[] getData() {
        return mData.clone();
    }
}
