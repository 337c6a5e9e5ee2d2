/*
 * UI contract for the camera translation screen: setup, lifecycle, error dialog, and showing or
 * hiding tracked text. The int constants are message codes for a handler driving tracking updates.
 */
package com.zaltadex.invisiontranslate.ui;

public interface IUI {
	public static final int START_TRACK              = 11001;
	public static final int END_TRACK                = 11002;
	public static final int SHOW_TRACK_TEXT          = 11003;
	public static final int CLEAR_TRACK_TEXT         = 11004;

    /**
     * Builds the non-GL layout; initGLUI adds the OpenGL view.
     */
    public void initNormalUI();

    public boolean initGLUI();

    public void onDestroy();

	public void onPause();

	public void onResume();

	public void showErrorDlg(String title, String msg);

	public void dismissLoadingIndicator();

	public void onTrackStart();

	public void hideAllTextView();

	public void onTrackEnd();

	public void showTextView(String text, int left, int top, int width, int height);

}
