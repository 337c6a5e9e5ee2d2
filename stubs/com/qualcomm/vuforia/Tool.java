// Stand-in for the Vuforia engine's matrix tools: GL projection from the camera calibration, pose to GL matrix.
package com.qualcomm.vuforia;

public final class Tool {

    private Tool() {
    }

    /**
     * Projection of camera space (x right, y down, z forward, in the units of the poses) into GL
     * clip space, column-major; z from nearPlane to farPlane maps to -1..1.
     */
    public static Matrix44F getProjectionGL(CameraCalibration calib, float nearPlane, float farPlane) {
        float[] m = new float[16];
        m[0] = 2f * calib.mFocalX / calib.mWidth;
        m[5] = -2f * calib.mFocalY / calib.mHeight;
        m[8] = 2f * calib.mCenterX / calib.mWidth - 1f;
        m[9] = 1f - 2f * calib.mCenterY / calib.mHeight;
        m[10] = (farPlane + nearPlane) / (farPlane - nearPlane);
        m[11] = 1f;
        m[14] = -2f * farPlane * nearPlane / (farPlane - nearPlane);
        return new Matrix44F(m);
    }

    /** The row-major 3x4 pose as a column-major 4x4 model-view matrix. */
    public static Matrix44F convertPose2GLMatrix(Matrix34F pose) {
        float[] p = pose.getData();
        float[] m = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 3; row++) {
                m[col * 4 + row] = p[row * 4 + col];
            }
        }
        m[15] = 1f;
        return new Matrix44F(m);
    }
}
