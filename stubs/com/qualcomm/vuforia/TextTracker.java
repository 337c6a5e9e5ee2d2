// Stand-in for the Vuforia engine's text tracker: finds the words of its word list in the camera frame.
package com.qualcomm.vuforia;

public class TextTracker extends Tracker {

    private static final Type TYPE = new Type("TextTracker", null);

    private final WordList mWordList = new WordList();
    private RectangleInt mDetectionROI;
    private RectangleInt mTrackingROI;
    private int mUpDirection;

    TextTracker() {
    }

    public static Type getClassType() {
        return TYPE;
    }

    public WordList getWordList() {
        return mWordList;
    }

    public boolean setRegionOfInterest(RectangleInt detectionROI, RectangleInt trackingROI, int upDirection) {
        mDetectionROI = detectionROI;
        mTrackingROI = trackingROI;
        mUpDirection = upDirection;
        return true;
    }
}
