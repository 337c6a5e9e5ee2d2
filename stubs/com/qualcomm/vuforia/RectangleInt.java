// Stand-in for the Vuforia engine's integer rectangle (left top and right bottom corners).
package com.qualcomm.vuforia;

public class RectangleInt {

    private final int mLeftTopX;
    private final int mLeftTopY;
    private final int mRightBottomX;
    private final int mRightBottomY;

    public RectangleInt(int leftTopX, int leftTopY, int rightBottomX, int rightBottomY) {
        mLeftTopX = leftTopX;
        mLeftTopY = leftTopY;
        mRightBottomX = rightBottomX;
        mRightBottomY = rightBottomY;
    }

    public int getLeftTopX() {
        return mLeftTopX;
    }

    public int getLeftTopY() {
        return mLeftTopY;
    }

    public int getRightBottomX() {
        return mRightBottomX;
    }

    public int getRightBottomY() {
        return mRightBottomY;
    }
}
