package com.zaltadex.service;

/**
 * Events of the touch pad overlay (GestureView), passed on by YCService to its clients.
 */
public interface IYCServiceCallbackListener {
	void onGestureEvent(int mGestureAction);

	void onTouchScroll(int action, float x, float y);

	void onTouchFling(float x, float y);

	void onTouchGesture(int action, float x, float y);
}
