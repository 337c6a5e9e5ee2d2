// Stand-in for the Vuforia AR engine's entry point (licence check, life cycle, GL surface, frame callback).
// Its licence check refuses every key, as the licence server does for a key it does not know.
package com.qualcomm.vuforia;

import android.app.Activity;

public final class Vuforia {

    /** Told of every new camera frame the renderer takes. */
    public interface UpdateCallbackInterface {
        void QCAR_onUpdate(State state);
    }

    private static UpdateCallbackInterface sCallback;

    private Vuforia() {
    }

    /** The key goes to the licence check of init(); the stand-in needs nothing else of these. */
    public static void setInitParameters(Activity activity, int flags, String key) {
    }

    /**
     * One init step; returns progress in percent, or -1 on error. The first step is the licence
     * check, and it refuses every key.
     */
    public static int init() {
        return -1;
    }

    /**
     * Releases the camera, renderer set-up and callback. Trackers are the tracker manager's: they
     * are to be deinitialized before this.
     */
    public static void deinit() {
        CameraDevice.getInstance().deinit();
        Renderer.getInstance().release();
        sCallback = null;
    }

    /** Camera and trackers are opened and closed by the app itself; the engine keeps nothing else. */
    public static void onResume() {
    }

    public static void onPause() {
    }

    /** The video background is drawn opaque, so the surface needs no alpha. */
    public static boolean requiresAlpha() {
        return false;
    }

    /** The stand-in draws no video, so it makes no GL objects of its own. */
    public static void onSurfaceCreated() {
    }

    /** Video background size and position come from the VideoBackgroundConfig, not from the surface. */
    public static void onSurfaceChanged(int width, int height) {
    }

    public static void registerCallback(UpdateCallbackInterface callback) {
        sCallback = callback;
    }

    static void onUpdate(State state) {
        if (sCallback != null) {
            sCallback.QCAR_onUpdate(state);
        }
    }
}
