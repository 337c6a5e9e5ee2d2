/*
 * Lifecycle and touch hooks that an activity forwards to its controller, mirroring the Activity
 * callbacks.
 */
package com.zaltadex.invisiontranslate.controller;

import android.view.MotionEvent;

public interface IActivityController {
	public void start();

	public void onResume();

	public void onDestroy();

	public void onPause();
	
	public boolean onTouchEvent(MotionEvent event);
}
