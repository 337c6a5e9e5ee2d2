// Stand-in for the Vuforia engine's tracker: started and stopped with the camera.
package com.qualcomm.vuforia;

public abstract class Tracker {

    private boolean mStarted;

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    boolean isStarted() {
        return mStarted;
    }
}
