package com.zaltadex.service;

/**
 * Client side callbacks of the tracker service, called by YCServerManager on its handler thread.
 */
public interface IYCServiceCallback {
	void onServiceConnected();

	void onServiceDisconnected();

	void onServiceReconnected();

	void onPositionChanged(int x, int y);

	void onPositionChangedExt(int x, int isEdged);

	void onHandsDetected(boolean mDetected);

	void onGestureEvent(int mGestureAction);

	void onTouchScroll(int action, int x, int y);

	void onTouchFling(int x, int y);

	void onTouchGesture(int action, int x, int y);
}
