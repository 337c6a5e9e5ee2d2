// Stand-in for the Vuforia engine's 3x4 pose matrix (rotation and translation, row-major).
package com.qualcomm.vuforia;

public class Matrix34F {

    private final float[] mData;

    Matrix34F(float[] data) {
        mData = data.clone();
    }

    public float[] getData() {
        return mData.clone();
    }
}
