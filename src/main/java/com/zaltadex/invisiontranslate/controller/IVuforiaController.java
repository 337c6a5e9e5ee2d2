/*
 * Completion callback for AR initialization, implemented by InVisionController.
 */
package com.zaltadex.invisiontranslate.controller;

public interface IVuforiaController {
	public void onInitARDone();
}
