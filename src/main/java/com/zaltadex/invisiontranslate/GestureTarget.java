/*
 * Callbacks for gesture navigation: init, release, previous or next target, action and raw gesture
 * ids.
 */
package com.zaltadex.invisiontranslate;

public interface GestureTarget {
	void onInit();
	
	void onRelease();

	void onPreTarget();

	void onDoAction();

	void onNextTarget();

	void onIvTouchGesture(int nGestureId);
}
