// Stand-in for the Vuforia engine's camera: open/start/stop, video mode, calibration, focus and torch.
// It has no image sensor: which words are in front of it is set with placeWords() (a try or test does
// that part of the world).
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public final class CameraDevice {

    public static final class MODE {
        public static final int MODE_DEFAULT = -1;
    }

    public static final class FOCUS_MODE {
        public static final int FOCUS_MODE_NORMAL = 0;
        public static final int FOCUS_MODE_TRIGGERAUTO = 1;
        public static final int FOCUS_MODE_CONTINUOUSAUTO = 2;
    }

    private static final CameraDevice INSTANCE = new CameraDevice();

    // The one video mode of this camera, and its intrinsics (about 65 degrees wide)
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;
    private static final float FOCAL_LENGTH = 1000f;

    // Distance of the placed words from the camera, and the size of one character on them
    private static final float WORD_DISTANCE = 300f;
    private static final float CHAR_WIDTH = 12f;
    private static final float WORD_HEIGHT = 20f;

    private boolean mInitialized;
    private boolean mStarted;
    private boolean mTorch;
    private int mFocusMode = FOCUS_MODE.FOCUS_MODE_NORMAL;
    private final List<Word> mWordsInView = new ArrayList<Word>();
    private final List<Matrix34F> mPosesInView = new ArrayList<Matrix34F>();

    private CameraDevice() {
    }

    public static CameraDevice getInstance() {
        return INSTANCE;
    }

    /** Opens camera 0 (back) or 1 (front). */
    public boolean init(int camera) {
        if (mInitialized || camera < 0 || camera > 1) {
            return false;
        }
        mInitialized = true;
        return true;
    }

    public boolean deinit() {
        if (!mInitialized) {
            return false;
        }
        stop();
        mInitialized = false;
        return true;
    }

    public boolean start() {
        if (!mInitialized || mStarted) {
            return false;
        }
        mStarted = true;
        return true;
    }

    /** Stopping the camera also puts the torch out. */
    public boolean stop() {
        if (!mStarted) {
            return false;
        }
        mStarted = false;
        mTorch = false;
        return true;
    }

    public boolean selectVideoMode(int mode) {
        return mInitialized && mode == MODE.MODE_DEFAULT;
    }

    public VideoMode getVideoMode(int mode) {
        return new VideoMode(VIDEO_WIDTH, VIDEO_HEIGHT);
    }

    public CameraCalibration getCameraCalibration() {
        return new CameraCalibration(VIDEO_WIDTH, VIDEO_HEIGHT, FOCAL_LENGTH, FOCAL_LENGTH,
                VIDEO_WIDTH / 2f, VIDEO_HEIGHT / 2f);
    }

    /** Focus modes are set on an open camera; a triggered autofocus needs it running. */
    public boolean setFocusMode(int focusMode) {
        if (!mInitialized || focusMode < FOCUS_MODE.FOCUS_MODE_NORMAL
                || focusMode > FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO) {
            return false;
        }
        if (focusMode == FOCUS_MODE.FOCUS_MODE_TRIGGERAUTO && !mStarted) {
            return false;
        }
        mFocusMode = focusMode;
        return true;
    }

    /** The torch can be switched only while the camera runs. */
    public boolean setFlashTorchMode(boolean on) {
        if (!mStarted) {
            return false;
        }
        mTorch = on;
        return true;
    }

    /**
     * The world's part: puts these words in front of the camera, one under the other around the
     * middle of the picture, replacing those there before. No words: nothing in view.
     */
    public void placeWords(String... words) {
        mWordsInView.clear();
        mPosesInView.clear();
        for (int i = 0; i < words.length; i++) {
            mWordsInView.add(new Word(words[i], new Vec2F(words[i].length() * CHAR_WIDTH, WORD_HEIGHT)));
            float y = (i - (words.length - 1) / 2f) * WORD_HEIGHT * 2f;
            // Facing the camera: the word's x along the camera's x, its y up (camera y points
            // down), its z towards the camera.
            mPosesInView.add(new Matrix34F(new float[]{
                    1, 0, 0, 0,
                    0, -1, 0, y,
                    0, 0, -1, WORD_DISTANCE}));
        }
    }

    boolean isStarted() {
        return mStarted;
    }

    /** What the running camera sees now: a result for each word in view. */
    List<TrackableResult> captureWords() {
        List<TrackableResult> results = new ArrayList<TrackableResult>();
        for (int i = 0; i < mWordsInView.size(); i++) {
            results.add(new WordResult(mWordsInView.get(i), mPosesInView.get(i)));
        }
        return results;
    }
}
