/*
 * Runs a camera-based hand tracker as an Android bound service and turns its per-frame results
 * into gesture, position and hand-detected events for a remote client. A client binds, registers a
 * callback under a name, calls serviceStart to start the engine, then serviceEnableTracker to show
 * the camera preview and let the dot overlay follow the hand. The engine then calls
 * onTrackerUpdate once per frame. That method keeps frame-to-frame state (previous hand centre,
 * direction counters, detection flag) and sends events through the doBroadcast methods. The engine
 * and the dot, gesture and preview overlay singletons live in static fields: the overlays are
 * created in onCreate and released in onDestroy, and the engine exists only between serviceStart
 * and serviceStop or unbind.
 */
package com.zaltadex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.zaltadex.animator.AnimatorEndListener;
import com.zaltadex.core.InVisionEngine;
import com.zaltadex.core.InVisionGesture;
import com.zaltadex.core.InVisionHand;
import com.zaltadex.core.SilhouetteData;
import com.zaltadex.dot.InVisionDotView;
import com.zaltadex.gesture.InVisionGestureView;
import com.zaltadex.preview.InVisionCameraPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the engine callback, so onStartCamera can register this service to receive every
 * tracker frame.
 */
public class YCService extends Service implements InVisionEngine.InVisionEngineCallback {

	private static final String LOG_TAG = "YCService";
	private static boolean mbShowLog = true;

	// Service: it's function to get camera's view to be a controller.
	// External call function.
	private IYCService.Stub mYCServiceImpl = new YCServiceImpl();

	public static final int YC_START_CAMERA_FAILED = 12;

	private static boolean mShowReturnView = false;
	private static boolean mGestureState = false;
	private static InVisionEngine mInVisionEngine = null;
	private static InVisionDotView mInVisionDotView = null;
	private static InVisionCameraPreview mCameraPreview = null;
	private static InVisionGestureView mInVisionGesture = null;
	private boolean mbEnableTrackerUpdate = false;
	/**
	 * Hand rectangles are compared against these sizes scaled by SIZE_MULTIPLE. With 160x120 and a
	 * multiple of 2, the right edge is x 320 and the bottom edge is y 240. Preview buffers are 320
	 * wide and 240 high.
	 */
	public static final int CAMERA_WIDTH = 160;
	public static final int CAMERA_HEIGHT = 120;
	public static final int SIZE_MULTIPLE = 2;
	/**
	 * True between the first frame with error code 0 and at least one hand, and the next frame
	 * with code -9992.
	 */
	private boolean mDetectHands = false;
	/**
	 * Flipped on every tracked frame while the tracker is enabled, so the preview is refreshed on
	 * every second frame.
	 */
	private boolean isNeedPreviewShow = false;

	/**
	 * Shared silhouette buffer. It is set to null on start, bind, destroy and engine release so
	 * the next getSilhoutteData call allocates it again.
	 */
	public static SilhouetteData mSilhouetteData = null;

	// Service state.
	private static final int SERVICE_STOPPED = 0;
	private static final int SERVICE_STARTED = 1;

	/**
	 * Static state that serviceStart and serviceStop check, so a repeated start or stop call is
	 * only logged.
	 */
	private static int serviceState = SERVICE_STOPPED;

	/**
	 * Forwards events from the gesture overlay view to the chosen client callback.
	 */
	private IYCServiceCallbackListener mGestureListener = new IYCServiceCallbackListener() {
		@Override
		public void onGestureEvent(int mGestureAction) {
			doBroadcastOnGestureEvent(mGestureAction);
		}

		@Override
		public void onTouchScroll(int action, float x, float y) {
			doBroadcastOnTouchScroll(action, x, y);
		}

		@Override
		public void onTouchFling(float x, float y) {
			doBroadcastOnTouchFling(x, y);
		}

		@Override
		public void onTouchGesture(int action, float x, float y) {
			doBroadcastOnTouchGesture(action, x, y);
		}
	};

	@Override
	public void onCreate() {
		showLog("onCreate");
		super.onCreate();
		initInVisionDotView();
		initInvisionGestureView();
		initCameraPreView();
	}

	@Override
	public void onDestroy() {
		showLog("onDestroy");
		mSilhouetteData = null;
		releaseInVisionDotView();
		releaseInVisionGestureView();
		releaseCameraPreView();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		showLog("onStart");
		mSilhouetteData = null;
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		showLog("onBind");
		mSilhouetteData = null;
		return this.mYCServiceImpl;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		showLog("onUnbind");
		onStopCamera();
		serviceState = SERVICE_STOPPED;
		return super.onUnbind(intent);
	}

	/**
	 * Waits 500 ms, then gets the engine singleton and registers this service as its callback
	 * before starting it. It then creates the heart, initialises at 640x480 with SIZE_MULTIPLE and
	 * starts the engine. serviceStart treats a returned 0 as success.
	 */
	private int onStartCamera() {
		synchronized (this) {
			showLog("onStartCamera");
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			initInVisionEngine();
			mInVisionEngine.IVSrvEngHeartCreate();
			mInVisionEngine.initInVisionEngine(640, 480, SIZE_MULTIPLE);
			return mInVisionEngine.IVSrvEngStart();
		}
	}

	private void initInVisionEngine() {
		mInVisionEngine = InVisionEngine.getInstance();
		mInVisionEngine.inVisionEngineSetCallback(this);
	}

	/**
	 * Also drops the silhouette buffer, because its contents came from this engine.
	 */
	private void releaseInVisionEngine() {
		mInVisionEngine.releaseInstance();
		mInVisionEngine = null;
		mSilhouetteData = null;
	}

	/**
	 * Direction smoothing state. The slow counters count consecutive frames where the hand centre
	 * moved by more than 1 unit; the fast counters count moves of more than 2 units.
	 */
	private static int moveToward = 0;
	private static int leftCount = 0;
	private static int rightCount = 0;
	private static int fastleftCount = 0;
	private static int fastrightCount = 0;
	/**
	 * Hand centre x from the previous processed frame, used to compute movement between frames.
	 */
	private int mDetectX;

	/**
	 * Codes -9999, -9998 and -9997 are ignored. The first frame with code 0 and a hand shows the
	 * dot and reports detection. Code -9992 while a hand is detected hides the dot and return view
	 * and reports the loss. Any other frame is treated as tracking data. No frame does anything
	 * once the engine is null.
	 */
	@Override
	public void onTrackerUpdate(int InVision_ERROR_CODE, int numHands,
			InVisionHand[] mInVisionHand, InVisionGesture[] mGesture) {
		if (mInVisionEngine != null) {
			if (InVision_ERROR_CODE == -9999
					|| InVision_ERROR_CODE == -9998
					|| InVision_ERROR_CODE == -9997) {
				// Return if get these code
			} else if (!mDetectHands
					&& InVision_ERROR_CODE == 0
					&& numHands > 0) {
				mDetectHands = true;
				startInVisionService();
				doBroadcastHandDetected(mDetectHands);
				// For example, xMin 100 and xMax 140 give a starting centre of 120.
				mDetectX = (mInVisionHand[0].regionRect.xMin + mInVisionHand[0].regionRect.xMax) / 2;// middle of hand.
			} else if (mDetectHands
					&& InVision_ERROR_CODE == -9992) {
				mDetectHands = false;
				mInVisionDotView.removeView();
				doBroadcastHandDetected(mDetectHands);
				if (mInVisionDotView.hasReturnView()) {
					removeReturnView();
				}
				mDetectX = 0;
			} else {
				if (mbEnableTrackerUpdate) {
					isNeedPreviewShow = !isNeedPreviewShow;
					if (isNeedPreviewShow) {
						// Requests a 320x240 buffer with a row step of 320, mode 0 and original
						// set to false.
						int[] silData = getSilhoutteData(CAMERA_WIDTH
								* SIZE_MULTIPLE,
								CAMERA_HEIGHT * SIZE_MULTIPLE, CAMERA_WIDTH
										* SIZE_MULTIPLE, 0, false);
						mCameraPreview.onIndicatorDataUpdate(silData);
					}
					if (InVision_ERROR_CODE == 0) {
						mInVisionDotView.onPositionChanged(
								mInVisionHand[0].regionRect.xMin,
								mInVisionHand[0].regionRect.yMin);
					}
				}
				if (InVision_ERROR_CODE == 0
						&& numHands > 0 && mDetectHands) {
					// A hand rectangle reaching both the bottom edge (y 240) and the right edge (x
					// 320) shows the return view. Every other tracked frame removes it.
					if (mInVisionHand[0].regionRect.yMax == CAMERA_HEIGHT
							* SIZE_MULTIPLE
							&& mInVisionHand[0].regionRect.xMax == CAMERA_WIDTH
									* SIZE_MULTIPLE) {
						showReturnView();
					} else {
						removeReturnView();
					}
					// Checks are tried in order: gesture value 30 sends event 5; the right edge
					// sends event 7 with moveToward 2; the left edge sends event 6 with moveToward
					// 1. Only other frames reach movement counting. Edge frames leave mDetectX
					// unchanged and send no position update.
					if (mInVisionHand[0].gesture == 30) {
						doBroadcastOnGestureEvent(5);
					} else if (mInVisionHand[0].regionRect.xMax == CAMERA_WIDTH
							* SIZE_MULTIPLE) {
						doBroadcastOnGestureEvent(7);
						moveToward = 2;
						doBroadcastOnPositionChangedExt(0, moveToward);
					} else if (mInVisionHand[0].regionRect.xMin == 0) {
						doBroadcastOnGestureEvent(6);
						moveToward = 1;
						doBroadcastOnPositionChangedExt(0, moveToward);
					} else {
						moveToward = 0;
						// get middle of hand's X.
						int mCurrentX = (mInVisionHand[0].regionRect.xMin + mInVisionHand[0].regionRect.xMax) / 2;

						// slow finger
						if (mCurrentX - mDetectX > 1) {
							synchronized (this) {
								rightCount += 1;
								leftCount = 0;
								if (rightCount >= 2) {
									doBroadcastOnGestureEvent(2);
									doBroadcastOnPositionChangedExt(mCurrentX
											- mDetectX, moveToward);
								}
							}
						} else if (mCurrentX - mDetectX < -1) {
							synchronized (this) {
								leftCount += 1;
								rightCount = 0;
								if (leftCount >= 2) {
									doBroadcastOnGestureEvent(1);
									doBroadcastOnPositionChangedExt(mCurrentX
											- mDetectX, moveToward);
								}
							}
						} else {
							synchronized (this) {
								leftCount = 0;
								rightCount = 0;
							}
						}
						// Needs three consecutive frames moving more than 2 units. A fast move
						// therefore sends event 2 from both the slow and fast checks from its
						// third frame on.
						if (mCurrentX - mDetectX > 2) {
							synchronized (this) {
								fastrightCount += 1;
								fastleftCount = 0;
								if (fastrightCount >= 3) {
									doBroadcastOnGestureEvent(2);
								}
							}
						} else if (mCurrentX - mDetectX < -2) {
							synchronized (this) {
								fastleftCount += 1;
								fastrightCount = 0;
								if (fastleftCount >= 3) {
									doBroadcastOnGestureEvent(1);
								}
							}
						} else {
							synchronized (this) {
								fastleftCount = 0;
								fastrightCount = 0;
							}
						}
						// Saved so the next frame's delta is measured from this centre.
						mDetectX = mCurrentX;

						// The position reported is the left edge x and the vertical centre y of
						// the hand rectangle.
						int mPosX = mInVisionHand[0].regionRect.xMin;
						int mPosY = (mInVisionHand[0].regionRect.yMin + mInVisionHand[0].regionRect.yMax) / 2;
						doBroadcastOnPositionChanged(mPosX, mPosY);
					}
				}
			}
		}
	}

	/**
	 * Reuses the buffer unless its buffersize differs from height*widthstep (240*320 = 76800 for
	 * the preview). If the engine is null, it returns the existing contents without refreshing
	 * them. A non-zero engine code is only logged, and the buffer is still returned.
	 */
	private synchronized int[] getSilhoutteData(int width, int height, int widthstep,
			int mode, boolean original) {
		if (mSilhouetteData == null) {
			mSilhouetteData = new SilhouetteData(width, height, widthstep, mode,
					original);
		} else if (mSilhouetteData.buffersize != (height * widthstep)) {
			mSilhouetteData = null;
			System.gc();
			mSilhouetteData = new SilhouetteData(width, height, widthstep, mode,
					original);
		}
		if (mInVisionEngine != null) {
			mSilhouetteData.bOrigin = original;
			int code = mInVisionEngine.IVSrvEngGetPreviewData(mSilhouetteData);
			if (code != 0) {
				showLog("Get silhoutteData failed [" + code + "]");
			}
		}
		return mSilhouetteData.pBuffer;
	}

	/**
	 * Does nothing when there is no engine. Otherwise it turns off tracker updates and hides the
	 * preview, then releases the heart and stops the engine before releasing it.
	 */
	private void onStopCamera() {
		synchronized (this) {
			showLog("onStopCamera");
			if (mInVisionEngine != null) {
				mbEnableTrackerUpdate = false;
				showCameraPreview(false);
				mInVisionEngine.IVSrvEngHeartRelease();
				mInVisionEngine.IVSrvEngStop();
				releaseInVisionEngine();
				mInVisionEngine = null;
			}
		}
	}

	/**
	 * Uses strict bounds, so a point on the border does not count as a hit. For a view at 100,200
	 * sized 50x40, x must be 101 to 149 and y 201 to 239. A hit also performs a click on the view.
	 */
	public static boolean checkTouchedView(int x, int y, View mView) {
		int[] mLocation = new int[2];
		mView.getLocationOnScreen(mLocation);
		int l = mLocation[0];
		int r = mLocation[0] + mView.getWidth();
		int t = mLocation[1];
		int b = mLocation[1] + mView.getHeight();
		if (x > l && x < r && y > t && y < b) {
			mView.performClick();
			return true;
		} else {
			return false;
		}
	}

	// Implement YCService
	public class YCServiceImpl extends IYCService.Stub {

		/**
		 * A null callback is ignored. The name is stored as the registration cookie so
		 * onCallbackDied can remove the same name.
		 */
		@Override
		public void serviceRegisterCallback(String name, IYCServiceBinder cb)
				throws RemoteException {
			if (cb != null) {
				mServiceCallbacks.register(cb, name);
				addNameToList(name, cb);
			}
		}

		@Override
		public void serviceUnregisterCallback(String name, IYCServiceBinder cb)
				throws RemoteException {
			if (cb != null) {
				mServiceCallbacks.unregister(cb);
				removeNameFromList(name, cb);
			}
		}

		@Override
		public int serviceStart() throws RemoteException {
			int res = 0;
			if (serviceState == SERVICE_STARTED) {
				showLog("Service already started");
				res = 0;
			} else {
				showLog("serviceStart");
				res = onStartCamera();
				if (res == 0) {
					serviceState = SERVICE_STARTED;
				} else {
					serviceState = SERVICE_STOPPED;
				}
			}
			return res;
		}

		@Override
		public void serviceStop() throws RemoteException {
			if (serviceState == SERVICE_STOPPED) {
				showLog("Service already stoped");
			} else {
				showLog("serviceStop");
				onStopCamera();
				serviceState = SERVICE_STOPPED;
			}
		}

		@Override
		public void serviceEnableTracker(boolean enable)
				throws RemoteException {
			synchronized (this) {
				mbEnableTrackerUpdate = enable;
				if (mInVisionEngine != null) {
					mInVisionEngine.IVSrvEngEnableTracker(enable);
				}
				showCameraPreview(mbEnableTrackerUpdate);
			}
		}

		@Override
		public int[] serviceGetSilhoutteData(int width, int height,
				int widthsep, int mode, boolean orignal) throws RemoteException {
			synchronized (this) {
				return getSilhoutteData(width, height, widthsep, mode, orignal);
			}
		}

		@Override
		public boolean getServiceState() throws RemoteException {
			return serviceState == SERVICE_STARTED;
		}

		@Override
		public void serviceEnableGesture(boolean enable) throws RemoteException {
			if (enable) {
				startInVisionGestureService();
			} else {
				stopInVisionGestureService();
			}
		}

		@Override
		public boolean getGestureState() throws RemoteException {
			return mGestureState;
		}
	}


	/**
	 * The cookie passed in is the name given at registration.
	 */
	private RemoteCallbackList<IYCServiceBinder> mServiceCallbacks = new RemoteCallbackList<IYCServiceBinder>() {
		@Override
		public void onCallbackDied(IYCServiceBinder cb, Object name) {
			removeNameFromList((String) name, cb);
		}
	};
	/**
	 * Maps each name to its binder. mPackageNameList keeps names in the order they were added, and
	 * the broadcasts index into that list.
	 */
	private HashMap<String, IYCServiceBinder> mCallbackList = new HashMap<String, IYCServiceBinder>();
	private List<String> mPackageNameList = new ArrayList<String>();

	/**
	 * beginBroadcast returns the number of registered callbacks, N. The name at index N-1 of
	 * mPackageNameList is used, and only that client's binder is called. For example, with "a"
	 * then "b" registered, N is 2 and only "b" receives the event. finishBroadcast runs after
	 * every beginBroadcast, and a RemoteException is only logged.
	 */
	private void doBroadcastOnGestureEvent(int toWard) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onGestureEvent(toWard);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();
	}

	private void doBroadcastOnTouchScroll(int action, float x, float y) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onTouchScroll(action, x, y);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();

	}

	private void doBroadcastOnTouchFling(float x, float y) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onTouchFling(x, y);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();
	}

	private void doBroadcastOnTouchGesture(int action, float x, float y) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onTouchGesture(action, x, y);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();
	}

	private void doBroadcastOnPositionChanged(int centerX, int centerY) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onPositionChanged(centerX, centerY);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();
	}

	private void doBroadcastOnPositionChangedExt(int x, int isEdged) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onPositionChangedExt(x, isEdged);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();
	}

	private void doBroadcastHandDetected(boolean mDetected) {
		int N = mServiceCallbacks.beginBroadcast();
		IYCServiceBinder cb = N > 0 ? mCallbackList.get(mPackageNameList.get(N - 1)) : null;
		try {
			if (cb != null) cb.onHandsDetected(mDetected);
		} catch (RemoteException e) {
			showLog(e.toString());
		}
		mServiceCallbacks.finishBroadcast();
	}

	private static void showLog(String msg) {
		if (mbShowLog) {
			Log.d(LOG_TAG, msg);
		}
	}

	private boolean isDotInReturnArea = false;
	private boolean sendReturnMessage = false;

	private InVisionDotView.DotViewListener mOnUserScrollListener = new InVisionDotView.DotViewListener() {
		@Override
		public void onUserScrollTo(int x, int y) {
			doBroadcastOnPositionChanged(x, y);
		}

		@Override
		public void onTouchDot(boolean touched) {
			doBroadcastHandDetected(touched);
		}
	};

	private void initInvisionGestureView() {
		mInVisionGesture = InVisionGestureView.getInstance(this);
	}

	/**
	 * Follows the ".sub" chain while the name maps to a different binder. Example: cb1 is
	 * registered as "app" and cb2 as "app.sub". Removing cb2 under "app" finds cb1, sees that
	 * "app.sub" exists, and removes "app.sub". Without a ".sub" entry, the name is removed
	 * whatever binder it maps to.
	 */
	public void removeNameFromList(String name, IYCServiceBinder cb) {
		IYCServiceBinder mapped = mCallbackList.get(name);
		if (mCallbackList.containsKey(name + ".sub")
				&& (mapped == null || mapped.asBinder() != cb.asBinder())) {
			removeNameFromList(name + ".sub" , cb);
		} else {
			mCallbackList.remove(name);
			mPackageNameList.remove(name);
			showLog("devlog---- rm name :" + name);
			showLog("devlog---- binder size:" + mCallbackList.size());
		}
	}

	/**
	 * Duplicate names get ".sub" appended until the name is free. A third "app" is stored as
	 * "app.sub.sub".
	 */
	public void addNameToList(String name, IYCServiceBinder cb) {
		if (mCallbackList.containsKey(name)) {
			addNameToList(name + ".sub" , cb);
		} else {
			mCallbackList.put(name, cb);
			mPackageNameList.add(name);
			showLog("devlog---- add name " + name);
			showLog("devlog---- binder size:" + mCallbackList.size());
		}
	}

	private boolean isGestureViewInit() {
		return (mInVisionGesture.mCurrentShowing == 0);
	}

	/**
	 * getGestureState returns the flag set here.
	 */
	private void startInVisionGestureService() {
		mInVisionGesture.showView();
		mInVisionGesture.setGestureListener(mGestureListener);
		mGestureState = true;
	}

	private void stopInVisionGestureService() {
		mInVisionGesture.removeView();
		mGestureState = false;
	}

	private void releaseInVisionGestureView() {
		mInVisionGesture.releaseInstance();
	}

	private void initInVisionDotView() {
		mInVisionDotView = InVisionDotView.getInstance(this);
	}

	private boolean isNeedInit() {
		return (mInVisionDotView.mCurrentShowing == 0);
	}

	/**
	 * Shows the dot overlay and routes its scroll and touch events to the client as position and
	 * hand-detected events.
	 */
	private void startInVisionService() {
		mInVisionDotView.showView();
		mInVisionDotView.setDotViewListener(mOnUserScrollListener);
	}

	/**
	 * When the return-view animation ends, gesture event 8 is sent.
	 */
	private AnimatorEndListener mListener = new AnimatorEndListener() {
		@Override
		public void onAnimationEnd(int animationNo) {
			doBroadcastOnGestureEvent(8);
		}
	};
	
	private void showReturnView() {
		// Checks both the flag and the view itself so the return view is not shown twice.
		if (!mShowReturnView && !mInVisionDotView.hasReturnView()) {
			mInVisionDotView.showReturnView(mListener);
			mShowReturnView = true;
		}
	}

	private void removeReturnView() {
		// Only removes a return view that this service showed.
		if (mShowReturnView) {
			mInVisionDotView.removeReturnView();
			mShowReturnView = false;
		}
	}

	private void stopInVisionService() {
		mInVisionDotView.removeView();
	}

	private void releaseInVisionDotView() {
		// The view is removed before its singleton is released.
		mInVisionDotView.removeView();
		mInVisionDotView.releaseInstance();
	}

	private void initCameraPreView() {
		mCameraPreview = InVisionCameraPreview.getInstance(this);
	}

	private void showCameraPreview(boolean enable) {
		if (enable) {
			mCameraPreview.showCameraPreview();
		} else {
			mCameraPreview.removeCameraPreview();
		}
	}

	private void releaseCameraPreView() {
		mCameraPreview.releaseInstance();
	}
}
