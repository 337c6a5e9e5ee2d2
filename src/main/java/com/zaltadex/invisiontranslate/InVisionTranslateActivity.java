/*
 * Entry activity. On creation it reads a first-run preference, builds an InVisionController and
 * its InVisionUI, and starts the controller. After that it forwards each lifecycle callback and
 * every touch event to the controller. The controller is created in onCreate before start is
 * called, so it exists before any later callback reaches it.
 */
package com.zaltadex.invisiontranslate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.zaltadex.invisiontranslate.controller.InVisionController;
import com.zaltadex.invisiontranslate.ui.InVisionUI;
import com.zaltadex.invisiontranslate.utils.InVisionUtils;

/***
 * App entrance
 */
public class InVisionTranslateActivity extends Activity
{

    /**
     * Preference key read in onCreate to decide isFirstOpen.
     */
    public final static String IS_FIRST_ENTER = "first_enter";
    
    public static boolean isFirstOpen = false;
    /** spref */
    private SharedPreferences mSpref = null;

    /** controller, UI */
    private InVisionController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // whether is first open
        mSpref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the key has never been written, so a fresh install reports a first
        // open; this class only reads the key and never writes it.
        isFirstOpen = mSpref.getBoolean(IS_FIRST_ENTER, true);
        // Initialization
        createControllerAndUI();
        // Runs after createControllerAndUI, so the UI is already attached when GLES 2.0 is
        // available, before the AR session is created.
        mController.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mController.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mController.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // super.onDestroy runs first; the controller then tears down the AR session and the
        // dictionary.
        mController.onDestroy();
    }

    /**
     * Forwards screen touch events to the controller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mController.onTouchEvent(event);
    }

    private void createControllerAndUI()
    {
        mController = new InVisionController(this);
        InVisionUI ui = new InVisionUI(this, mController);
        // Tests the shared error code after the UI has been constructed; on GL_ERROR_NO_GLES20 the
        // activity finishes and the UI is never attached to the controller.
        if (InVisionApplication.mErrorCode == InVisionApplication.InVisionErrorCode.GL_ERROR_NO_GLES20)
        {
            InVisionUtils.printErrorLog(this.getClass(), "Not support OpenGL ES 2.0");
            finish();
        }
        else
        {
            mController.setUI(ui);
        }
    }
}
