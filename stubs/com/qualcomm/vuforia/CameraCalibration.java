// Stand-in for the Vuforia engine's camera calibration (frame size, focal length, principal point in pixels).
package com.qualcomm.vuforia;

public class CameraCalibration {

    final float mWidth;
    final float mHeight;
    final float mFocalX;
    final float mFocalY;
    final float mCenterX;
    final float mCenterY;

    CameraCalibration(float width, float height, float focalX, float focalY, float centerX, float centerY) {
        mWidth = width;
        mHeight = height;
        mFocalX = focalX;
        mFocalY = focalY;
        mCenterX = centerX;
        mCenterY = centerY;
    }
}
