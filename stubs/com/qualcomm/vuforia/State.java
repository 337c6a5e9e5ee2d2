// Stand-in for the Vuforia engine's frame state: the results tracked in one camera frame.
package com.qualcomm.vuforia;

import java.util.List;

public class State {

    private final List<TrackableResult> mResults;

    State(List<TrackableResult> results) {
        mResults = results;
    }

    public int getNumTrackableResults() {
        return mResults.size();
    }

    public TrackableResult getTrackableResult(int idx) {
        return mResults.get(idx);
    }
}
