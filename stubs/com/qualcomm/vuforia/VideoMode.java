// Stand-in for the Vuforia engine's camera video mode (frame size).
package com.qualcomm.vuforia;

public class VideoMode {

    private final int mWidth;
    private final int mHeight;

    VideoMode(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
