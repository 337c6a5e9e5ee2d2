// Stand-in for the Vuforia engine's tracker manager: makes, hands out and removes its one text tracker.
package com.qualcomm.vuforia;

public final class TrackerManager {

    private static final TrackerManager INSTANCE = new TrackerManager();

    private TextTracker mTextTracker;

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    /** Null when the tracker exists already or the camera is running. */
    public Tracker initTracker(Type type) {
        if (type != TextTracker.getClassType() || mTextTracker != null
                || CameraDevice.getInstance().isStarted()) {
            return null;
        }
        mTextTracker = new TextTracker();
        return mTextTracker;
    }

    public Tracker getTracker(Type type) {
        return type == TextTracker.getClassType() ? mTextTracker : null;
    }

    /** A running tracker is not removed. */
    public boolean deinitTracker(Type type) {
        if (getTracker(type) == null || mTextTracker.isStarted()) {
            return false;
        }
        mTextTracker = null;
        return true;
    }
}
