/*
 * Process-wide Application subclass whose static fields hold state shared across the app. It
 * defines an error enum covering OpenGL and Vuforia setup failures, and holds the current error,
 * an eye flag, the screen size and constant settings. The fields are plain mutable statics with no
 * synchronization, so readers see whatever was last written.
 */
package com.zaltadex.invisiontranslate;

import android.app.Application;

public class InVisionApplication extends Application
{
    // define error code
    public enum InVisionErrorCode
    {
        NO_ERROR,
        GL_ERROR_NO_GLES20,
        
        VUFORIA_ERROR_FOCUS_CAMERA,
        VUFORIA_ERROR_INIT_TWICE,
        VUFORIA_ERROR_INIT_FAIL,
        VUFORIA_ERROR_INIT_TEXT_TRACKER_FAIL,
        VUFORIA_ERROR_LOAD_TEXT_DATA_FAIL,
        VUFORIA_ERROR_CAMERA_ALREADY_RUN,
        VUFORIA_ERROR_CAMERA_INIT_FAIL,
        VUFORIA_ERROR_CAMERA_SET_MODE_FAIL,
        VUFORIA_ERROR_CAMERA_START_FAIL,
        VUFORIA_ERROR_UNLOAD_TEXT_DATA_FAIL,
        VUFORIA_ERROR_DEINIT_TRACKER_FAIL,
    }
    
    /**
     * InVisionTranslateActivity checks this for GL_ERROR_NO_GLES20 after building the UI, and
     * InVisionController treats any value other than NO_ERROR as a failure when AR init finishes.
     */
    public static InVisionErrorCode mErrorCode = InVisionErrorCode.NO_ERROR;
    
    // the flag of eye open
    public static boolean mEyeOpen = true;
    
    // The screen w/h
    public static int      mScreenWidth  = 0;
    /**
     * Both start at 0 and are public static, so any class can overwrite them.
     */
    public static int      mScreenHeight = 0;
    
    public static final boolean mOpenAdvertising = false;
    
    public static final float   ROI_WIDTH_RATIO  = 0.5f;
    public static final float   ROI_HEIGHT_RATIO = 0.5f;
}
