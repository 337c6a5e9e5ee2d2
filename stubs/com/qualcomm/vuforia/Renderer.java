// Stand-in for the Vuforia engine's renderer: video background set-up and the per-frame State of tracked results.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public final class Renderer {

    private static final Renderer INSTANCE = new Renderer();

    private VideoBackgroundConfig mConfig;

    private Renderer() {
    }

    public static Renderer getInstance() {
        return INSTANCE;
    }

    public void setVideoBackgroundConfig(VideoBackgroundConfig config) {
        mConfig = config;
    }

    public VideoBackgroundConfig getVideoBackgroundConfig() {
        return mConfig;
    }

    /**
     * Takes the camera's current frame: while the camera runs and the started text tracker has a
     * word list, each word in view is a result.
     */
    public State begin() {
        List<TrackableResult> results = new ArrayList<TrackableResult>();
        TextTracker tracker = (TextTracker) TrackerManager.getInstance().getTracker(TextTracker.getClassType());
        if (CameraDevice.getInstance().isStarted() && tracker != null && tracker.isStarted()
                && tracker.getWordList().hasWords()) {
            results = CameraDevice.getInstance().captureWords();
        }
        State state = new State(results);
        Vuforia.onUpdate(state);
        return state;
    }

    public void end() {
    }

    /** The stand-in camera delivers no picture, so there is no video to draw. */
    public void drawVideoBackground() {
    }

    void release() {
        mConfig = null;
    }
}
