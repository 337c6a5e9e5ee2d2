// Stand-in for the Vuforia engine's 4x4 matrix (column-major, as GL reads it).
package com.qualcomm.vuforia;

public class Matrix44F {

    private final float[] mData;

    Matrix44F(float[] data) {
        mData = data.clone();
    }

    public float[] getData() {
        return mData.clone();
    }
}
