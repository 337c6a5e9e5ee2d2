package com.zaltadex.invisiontranslate;

import static com.zaltadex.invisiontranslate.InVisionApplication.InVisionErrorCode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualcomm.vuforia.CameraDevice;
import com.qualcomm.vuforia.Renderer;
import com.qualcomm.vuforia.TextTracker;
import com.qualcomm.vuforia.Tracker;
import com.qualcomm.vuforia.TrackerManager;
import com.qualcomm.vuforia.Vuforia;
import com.zaltadex.invisiontranslate.controller.InVisionController;
import com.zaltadex.invisiontranslate.dictionary.baidutranlsate.BaiduTranslated;
import com.zaltadex.invisiontranslate.ui.glsl.InVisionGLView;
import com.zaltadex.invisiontranslate.ui.glsl.InVisionRender;
import com.zaltadex.translation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** Start, AR session behind the licence check, word overlay, flash and focus. */
@RunWith(RobolectricTestRunner.class)
public class ArCameraTranslatorTest {

    /** The GPU's part: buffer names (GLES20 is a no-op otherwise). */
    @Implements(GLES20.class)
    public static class Gpu {
        static int sNext;

        @Implementation
        protected static void glGenBuffers(int n, int[] b, int o) {
            for (int i = 0; i < n; i++) b[o + i] = ++sNext;
        }
    }

    ActivityController<InVisionTranslateActivity> mAc;
    InVisionTranslateActivity mA;

    @Before
    public void start() {
        InVisionApplication.mErrorCode = NO_ERROR;
        InVisionApplication.mEyeOpen = true;
        // the engine is static: nothing left from an earlier test
        Tracker t = TrackerManager.getInstance().getTracker(TextTracker.getClassType());
        if (t != null) t.stop();
        TrackerManager.getInstance().deinitTracker(TextTracker.getClassType());
        Vuforia.deinit();
        CameraDevice.getInstance().placeWords();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mAc = Robolectric.buildActivity(InVisionTranslateActivity.class).setup();
        mA = mAc.get();
        idle(0);
    }

    static Object f(Object o, String name) throws Exception {
        Field x = o.getClass().getDeclaredField(name);
        x.setAccessible(true);
        return x.get(o);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    InVisionController ctl() throws Exception {
        return (InVisionController) f(mA, "mController");
    }

    /** Behind the licence check: the init task's success path. */
    void behind() throws Exception {
        InVisionApplication.mErrorCode = NO_ERROR;
        Object task = f(f(ctl(), "mSession"), "mInitVuforiaTask");
        Method m = task.getClass().getDeclaredMethod("onPostExecute", Boolean.class);
        m.setAccessible(true);
        m.invoke(task, true);
        idle(0);
    }

    void buttons(int visibility) {
        for (int id : new int[]{R.id.btnFlash, R.id.btnEye, R.id.btnDictionary, R.id.btnVoiceTranslate, R.id.btnInfo})
            assertEquals(visibility, mA.findViewById(id).getVisibility());
    }

    /** Words the camera tracks in the current frame (the render thread's part). */
    static int seen() {
        int n = Renderer.getInstance().begin().getNumTrackableResults();
        Renderer.getInstance().end();
        return n;
    }

    void tap(float x) {
        long t = SystemClock.uptimeMillis();
        mA.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        mA.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
    }

    @Test
    public void startEndsInLicenceDialog_buttonsHidden_okCloses() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mA.getString(R.string.vuforia_init_error), shadowOf(d).getTitle().toString());
        assertEquals("VUFORIA_ERROR_INIT_FAIL", shadowOf(d).getMessage().toString());
        assertEquals(View.VISIBLE, mA.findViewById(R.id.loading_indicator).getVisibility());
        buttons(View.GONE);
        assertNull(TrackerManager.getInstance().getTracker(TextTracker.getClassType()));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(mA.isFinishing());
        mAc.pause().stop().destroy();
    }

    @Test
    public void behindLicence_trackerGlViewCameraButtons_pauseResume_destroyReleases() throws Exception {
        behind();
        assertNotNull(TrackerManager.getInstance().getTracker(TextTracker.getClassType()));
        ViewGroup content = mA.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof InVisionGLView);
        assertNotNull(content.getChildAt(1).findViewById(R.id.btnFlash));
        assertEquals(View.GONE, mA.findViewById(R.id.loading_indicator).getVisibility());
        buttons(View.VISIBLE);
        assertTrue(ctl().isInitialized());
        CameraDevice.getInstance().placeWords("hello");
        assertEquals(1, seen());
        mAc.pause();
        assertEquals(0, seen());
        mAc.resume();
        assertEquals(1, seen());
        mAc.pause().stop().destroy();
        assertNull(TrackerManager.getInstance().getTracker(TextTracker.getClassType()));
        assertNull(Renderer.getInstance().getVideoBackgroundConfig());
        assertEquals(NO_ERROR, InVisionApplication.mErrorCode);
    }

    @Test
    @Config(shadows = Gpu.class)
    public void wordsInViewSentForTranslation_trackMessagesDriveFocusIndicator_eyeHides() throws Exception {
        behind();
        InVisionRender r = (InVisionRender) f(ctl().getUI(), "mGLRender");
        r.onSurfaceCreated(null, null);
        View focus = mA.findViewById(R.id.camera_focus_indicate);
        CameraDevice.getInstance().placeWords("hello", "world");
        r.onDrawFrame(null);
        idle(0);
        assertEquals(View.INVISIBLE, focus.getVisibility());
        BaiduTranslated dict = (BaiduTranslated) f(ctl(), "mDictionary");
        assertTrue(dict.mMap.containsKey("hello") && dict.mMap.containsKey("world"));
        CameraDevice.getInstance().placeWords();
        r.onDrawFrame(null);
        idle(0);
        assertEquals(View.VISIBLE, focus.getVisibility());
        CameraDevice.getInstance().placeWords("eye");
        View eye = mA.findViewById(R.id.btnEye);
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        r.onDrawFrame(null);
        idle(0);
        assertEquals(View.VISIBLE, focus.getVisibility());
        assertFalse(dict.mMap.containsKey("eye"));
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        r.onDrawFrame(null);
        idle(0);
        assertEquals(View.INVISIBLE, focus.getVisibility());
        mAc.pause().stop().destroy();
    }

    @Test
    public void flashTogglesTorch_keptWhenRefused_tapsGiveOneFocus300msAfterLast() throws Exception {
        behind();
        Object ui = ctl().getUI();
        View flash = mA.findViewById(R.id.btnFlash);
        flash.performClick();
        assertEquals(true, f(ui, "mFlash"));
        mAc.pause();
        flash.performClick();
        assertEquals(true, f(ui, "mFlash"));
        // camera stopped: the focus request is refused, which records its error code
        tap(10);
        idle(200);
        tap(300);
        idle(299);
        assertEquals(NO_ERROR, InVisionApplication.mErrorCode);
        idle(1);
        assertEquals(VUFORIA_ERROR_FOCUS_CAMERA, InVisionApplication.mErrorCode);
        InVisionApplication.mErrorCode = NO_ERROR;
        idle(1000);
        assertEquals(NO_ERROR, InVisionApplication.mErrorCode);
        mAc.resume();
        flash.performClick();
        assertEquals(false, f(ui, "mFlash"));
        mAc.pause().stop().destroy();
    }
}
