/*
 * Services the UI asks of the controller: its initialization state, projection and viewport data
 * for rendering, and starting and fetching translations by word.
 */
package com.zaltadex.invisiontranslate.controller;

import com.zaltadex.invisiontranslate.ui.IUI;

public interface IUIController {
	public IUI getUI();

	public boolean isInitialized();

	public float[] getProjectionMatrixData();

	public int[] getViewportData();

	public void startTranslate(String oriWord);

	public String getTranslateResult(String oriWord);
}
