/*
 * Coordinates the UI, a VuforiaSession and a BaiduTranslated dictionary. The constructor sets up
 * the dictionary, setUI attaches the UI, and start creates the session with this controller passed
 * in. When onInitARDone runs, it either shows an error dialog or dismisses loading, builds the GL
 * UI and starts the camera, setting the initialized flag only on success. Lifecycle calls go to
 * both the UI and the session, while translation and rendering queries go to the dictionary and
 * the session. Both setUI and start must have run before onResume, onPause or onInitARDone, which
 * dereference mUI and mSession.
 */
package com.zaltadex.invisiontranslate.controller;

import android.app.Activity;
import android.view.MotionEvent;

import com.zaltadex.invisiontranslate.InVisionApplication;
import com.zaltadex.invisiontranslate.dictionary.IDictionary;
import com.zaltadex.invisiontranslate.dictionary.baidutranlsate.BaiduTranslated;
import com.zaltadex.invisiontranslate.ui.IUI;
import com.zaltadex.invisiontranslate.utils.InVisionUtils;
import com.zaltadex.translation.R;

/***
 * Controller, coordinate UI & data process, decouple UI & business implement.
 */
public class InVisionController implements IUIController, IActivityController, IVuforiaController
{
    // UI
    private IUI                mUI;

    // Vuforia control session
    private VuforiaSession     mSession;

    // State, whether is initialized
    private boolean            mBInitialized = false;

    // dictionary
    private IDictionary        mDictionary;

    // Parent activity
    private Activity           mActivity;

    /**
     * The dictionary is ready from construction, before any session or UI exists.
     */
    public InVisionController(Activity activity)
    {
        mActivity = activity;
        initDictionary();
    }

    public void setUI(IUI ui)
    {
        mUI = ui;
    }

    @Override
    public IUI getUI()
    {
        return mUI;
    }

    @Override
    public void start()
    {
        // Passes this controller as the session's IVuforiaController; every session-dependent
        // method below needs this call first.
        mSession = new VuforiaSession(mActivity, this);
    }

    @Override
    public void onResume()
    {
        mUI.onResume();
        mSession.resumeAR();
    }

    @Override
    public void onDestroy()
    {
        // The session is destroyed before the dictionary; System.gc only requests a collection.
        mSession.destroyAR();
        if (mDictionary != null)
        {
            mDictionary.destroy();
        }
        System.gc();
    }

    @Override
    public void onPause()
    {
        mUI.onPause();
        mSession.pauseAR();
    }

    @Override
    public void onInitARDone()
    {
        // Any recorded error, including one set before AR init, blocks startup and is shown by its
        // enum name.
        if (InVisionApplication.mErrorCode != InVisionApplication.InVisionErrorCode.NO_ERROR)
        {
            String title = mActivity.getString(R.string.vuforia_init_error);
            mUI.showErrorDlg(title, InVisionApplication.mErrorCode.toString());
        }
        else
        {
            InVisionUtils.printDebugLog(this.getClass(), "onInitARDone() called");
            // dismiss
            mUI.dismissLoadingIndicator();

            // If the GL UI fails to build, no dialog is shown and mBInitialized stays false.
            if (mUI.initGLUI())
            {
                // start with the default camera
                if (!mSession.startAR(0))
                {
                    // The dialog message is whatever mErrorCode holds at this point.
                    String title = mActivity.getString(R.string.vuforia_camera_error);
                    mUI.showErrorDlg(title, InVisionApplication.mErrorCode.toString());
                }
                else
                {
                    InVisionUtils.printDebugLog(this.getClass(), "onInitARDone() startAR success");
                    // initialization done
                    mBInitialized = true;
                }
            }
        }
    }

    @Override
    public boolean isInitialized()
    {
        // Becomes true only after startAR succeeds in onInitARDone, and this class never resets
        // it.
        return mBInitialized;
    }

    @Override
    public float[] getProjectionMatrixData()
    {
        return mSession.getProjectionMatrixData();
    }

    @Override
    public int[] getViewportData()
    {
        return mSession.getViewportData();
    }

    @Override
    public void startTranslate(final String oriWord)
    {
        // Translation is split into starting and fetching, and both steps are keyed by the
        // original word.
        mDictionary.startTranslate(oriWord);
    }

    @Override
    public String getTranslateResult(final String oriWord)
    {
        return mDictionary.getTranslateResult(oriWord);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mSession.onTouchEvent(event);
    }

    private void initDictionary()
    {
        // Created here in the constructor and passed null to init, so mDictionary is non-null for
        // the controller's lifetime.
        mDictionary = new BaiduTranslated(mActivity);
        mDictionary.init(null);
    }

}
