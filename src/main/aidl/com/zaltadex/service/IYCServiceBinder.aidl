package com.zaltadex.service;

interface IYCServiceBinder {
	void onPositionChanged(int x, int y);

	void onTrackerUpdate(in byte[] silData);

	void onHandsDetected(boolean mDetected);

	void onGestureEvent(int GestureAction);

	void onPositionChangedExt(int x, int isEdged);

	void onTouchScroll(int action, float x, float y);

	void onTouchGesture(int action, float x, float y);

	void onTouchFling(float x, float y);
}
