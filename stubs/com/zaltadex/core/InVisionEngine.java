// Stand-in for the hand-tracking engine and its depth camera, which can't be had here.
// No camera frame is ever captured, so it reports no hands and writes no silhouette: the hands
// are the camera's part, and a try or test calls the callback with them.
package com.zaltadex.core;

public class InVisionEngine {

	public interface InVisionEngineCallback {
		void onTrackerUpdate(int InVision_ERROR_CODE, int numHands,
				InVisionHand[] mInVisionHand, InVisionGesture[] mGesture);
	}

	private static final int ENGINE_NOT_STARTED = -1;

	private static InVisionEngine mInstance = null;

	private InVisionEngineCallback mCallback = null;
	private boolean mStarted = false;

	public static synchronized InVisionEngine getInstance() {
		if (mInstance == null) {
			mInstance = new InVisionEngine();
		}
		return mInstance;
	}

	public void releaseInstance() {
		synchronized (InVisionEngine.class) {
			mCallback = null;
			mInstance = null;
		}
	}

	public void inVisionEngineSetCallback(InVisionEngineCallback callback) {
		mCallback = callback;
	}

	// The heart beat, the camera size and the tracker switch only concern the camera.
	public void IVSrvEngHeartCreate() {
	}

	public void IVSrvEngHeartRelease() {
	}

	public void initInVisionEngine(int width, int height, int multiple) {
	}

	public void IVSrvEngEnableTracker(boolean enable) {
	}

	public int IVSrvEngStart() {
		mStarted = true;
		return 0;
	}

	public void IVSrvEngStop() {
		mStarted = false;
	}

	/** Leaves the buffer as it is: without a depth camera there is no new silhouette. */
	public int IVSrvEngGetPreviewData(SilhouetteData data) {
		return mStarted ? 0 : ENGINE_NOT_STARTED;
	}
}
