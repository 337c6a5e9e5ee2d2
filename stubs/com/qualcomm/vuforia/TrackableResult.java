// Stand-in for the Vuforia engine's tracking result: a trackable found in a frame and its pose.
package com.qualcomm.vuforia;

public class TrackableResult {

    static final Type TYPE = new Type("TrackableResult", null);

    private final Type mType;
    private final Trackable mTrackable;
    private final Matrix34F mPose;

    TrackableResult(Type type, Trackable trackable, Matrix34F pose) {
        mType = type;
        mTrackable = trackable;
        mPose = pose;
    }

    public Type getType() {
        return mType;
    }

    public boolean isOfType(Type type) {
        return mType.isOfType(type);
    }

    public Trackable getTrackable() {
        return mTrackable;
    }

    public Matrix34F getPose() {
        return mPose;
    }
}
