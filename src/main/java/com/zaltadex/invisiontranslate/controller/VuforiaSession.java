/*
 * Drives a Vuforia text-recognition session for one activity. Construction keeps the screen on,
 * builds a tap detector and launches a background SDK initialization task; on success that task
 * initializes the text tracker and chains a second task that loads the word list, and the
 * controller hears onInitARDone when the chain ends, on success or failure. Both tasks and
 * destroyAR hold mShutdownLock, so SDK teardown cannot overlap initialization or loading. startAR
 * opens the camera, sizes the video background and computes the projection matrix, viewport and
 * text region of interest, while pauseAR and resumeAR wrap Vuforia's own pause and resume around
 * stopping and reopening the camera. Failures are recorded in the shared
 * InVisionApplication.mErrorCode rather than thrown.
 */
package com.zaltadex.invisiontranslate.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.zaltadex.invisiontranslate.InVisionApplication;
import com.zaltadex.invisiontranslate.utils.InVisionUtils;
import com.qualcomm.vuforia.CameraCalibration;
import com.qualcomm.vuforia.CameraDevice;
import com.qualcomm.vuforia.Matrix44F;
import com.qualcomm.vuforia.RectangleInt;
import com.qualcomm.vuforia.Renderer;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.TextTracker;
import com.qualcomm.vuforia.Tool;
import com.qualcomm.vuforia.Tracker;
import com.qualcomm.vuforia.TrackerManager;
import com.qualcomm.vuforia.Vec2I;
import com.qualcomm.vuforia.VideoBackgroundConfig;
import com.qualcomm.vuforia.VideoMode;
import com.qualcomm.vuforia.Vuforia;
import com.qualcomm.vuforia.WordList;

/**
 * Encapsulates the Vuforia SDK setup, camera and video handling.
 * Control handler for the different Vuforia states: INIT, START, STOP, PAUSE, RESUME, DESTROY
 * Initialize Text Tracker
 * Camera and video setup
 */
public class VuforiaSession implements Vuforia.UpdateCallbackInterface {

    // Vuforia Key String
    private String mVuforiaKey;
    /**
     * Receives onInitARDone at the end of the init chain, whichever branch it ends on.
     */
    private IVuforiaController mController;

    // Vuforia Initialization task
    private InitVuforiaTask mInitVuforiaTask;
    /**
     * Created only after InitVuforiaTask succeeds and the text tracker initializes; cleared again
     * by stopTasks.
     */
    private LoadTrackerDataTask mLoadTrackerDataTask;

    /**
     * Held by both background tasks and by destroyAR, so tracker unloading and Vuforia.deinit wait
     * until initialization or word-list loading has left its critical section.
     */
    private Object mShutdownLock = new Object();
    /**
     * Set only once the word list has loaded; resumeAR and pauseAR check it so the camera is not
     * touched before setup has finished, and destroyAR clears it.
     */
    private boolean mBInitialized = false;
    /**
     * True between a successful startAR and the next stopAR; it blocks a second camera open and
     * makes stopAR do nothing when no camera is running.
     */
    private boolean mBCameraRunning = false;

    /**
     * Remembered so that resumeAR can reopen the same camera.
     */
    private int mCameraIndex = 0;
    /**
     * Holds left, top, width and height from setViewportData and stays all zero until startAR
     * succeeds; getViewportData hands out this same array, so callers see later updates.
     */
    private int[] mViewportArray = new int[4];

    //Using Gesture Detector
    private GestureDetector mGestureDetector;

    private Activity mActivity;

    /**
     * Null until configureVideoBackground runs, which is why getProjectionMatrixData checks for
     * null.
     */
    private Matrix44F mProjectionMatrix;

    private static final int        AUTO_FOCUS_CAMERA   = 10001;
    /**
     * Created without a looper argument, so it is bound to the thread that constructs the session;
     * delayed tap messages make the focus call run there.
     */
    private final Handler           mAutoFocusHandler   = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case AUTO_FOCUS_CAMERA:
                    autoFocusCamera();
                    break;
            }
        }
    };

    /**
     * Constructor with activity and controller
     *
     * @param activity
     * @param controller
     */
    public VuforiaSession(Activity activity, IVuforiaController controller){
        mController = controller;
        mActivity = activity;
        // mActivity must be assigned first because the window flag and the gesture detector both
        // use it.
        keepScreenOn();
        // Must run before initVuforiaTask, since the background task passes mVuforiaKey to
        // Vuforia.setInitParameters.
        loadVuforiaKey();
        initGestureListener();
        initVuforiaTask();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Taps reach GestureListener only if the activity forwards its touch events to this
        // method.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Start the AR part, and open camera
     *
     * @param camera
     * index of the camera to open
     */
    public boolean startAR(int camera){
        InVisionUtils.printDebugLog(this.getClass(), "startAR("+camera+")");

        boolean bRet = false;

        if (mBCameraRunning == true)
        {
            InVisionUtils.printErrorLog(this.getClass(), "startAR() Camera already running, unable to open again");
            InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_CAMERA_ALREADY_RUN;
        }
        else
        {
            // Stored before the init attempt, so resumeAR retries this index even if opening fails
            // now.
            mCameraIndex = camera;
            if (!CameraDevice.getInstance().init(camera))
            {
                InVisionUtils.printErrorLog(this.getClass(), "startAR() Unable to open camera device. ");
                InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_CAMERA_INIT_FAIL;
            }
            else
            {
                // Runs before a video mode is selected and before the camera starts; it reads the
                // default mode's size and also refreshes the projection matrix from the camera
                // calibration.
                configureVideoBackground();

                if(!CameraDevice.getInstance().selectVideoMode(
                        CameraDevice.MODE.MODE_DEFAULT))
                {
                    InVisionUtils.printErrorLog(this.getClass(), "startAR() Unable to set video mode");
                    InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_CAMERA_SET_MODE_FAIL;
                    // Each failure after a successful init deinitializes the camera so a later
                    // startAR can init it again; mBCameraRunning stays false.
                    CameraDevice.getInstance().deinit();
                }
                else if (!CameraDevice.getInstance().start())
                {
                    InVisionUtils.printErrorLog(this.getClass(), "startAR() Unable to start camera device");
                    InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_CAMERA_START_FAIL;
                    CameraDevice.getInstance().deinit();
                }
                else
                {
                    startTextTracker();
                    mBCameraRunning = true;

                    // Continuous autofocus is preferred; if the device rejects it, normal focus is
                    // set and that result is not checked.
                    if(!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO))
                        CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_NORMAL);

                    // Needs the renderer's background size set by configureVideoBackground and the
                    // tracker created by the init chain, so it runs only after the camera has
                    // started.
                    configureVideoBackgroundROI();
                    bRet = true;
                }
            }
        }

        return bRet;
    }

    public void destroyAR()
    {
        InVisionUtils.printDebugLog(this.getClass(), "destroyAR() called");

        // Pending tasks are cancelled and mBInitialized cleared first, so later pauseAR or
        // resumeAR calls no longer touch the camera.
        stopTasks();
        mBInitialized = false;

        // The camera and tracker are stopped outside the lock, before the tracker data they use is
        // unloaded.
        stopAR();

        // calling Vuforia deinit() must be under lock and be the last call here
        synchronized (mShutdownLock)
        {
            // Teardown order is word lists, then the tracker, then Vuforia.deinit; a failing step
            // records its error code but does not stop the remaining steps.
            if(!unloadTextTrackerData())
            {
                InVisionUtils.printErrorLog(this.getClass(), "destroyAR() Failed to unload tracker data");
                InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_UNLOAD_TEXT_DATA_FAIL;
            }

            if(!deInitTextTracker())
            {
                InVisionUtils.printErrorLog(this.getClass(), "destroyAR() Failed to deinitialize trackers");
                InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_DEINIT_TRACKER_FAIL;
            }

            // this must be shut down last and only when all trackers and other
            // concerned modules are done.
            Vuforia.deinit();
        }
    }

    public void resumeAR()
    {
        // Vuforia is resumed even if initialization is still running; the camera is reopened only
        // once the word list has loaded.
        Vuforia.onResume();

        if (mBInitialized)
        {
            startAR(mCameraIndex);
        }
    }

    public void pauseAR()
    {
        if (mBInitialized)
        {
            // The camera stops before Vuforia.onPause, the reverse of the order in resumeAR.
            stopAR();
        }

        Vuforia.onPause();
    }

    public float[] getProjectionMatrixData()
    {
        // Returns the 16 floats from the Vuforia matrix, or null before the video background has
        // been configured.
        return (mProjectionMatrix == null)?null:mProjectionMatrix.getData();
    }

    public int[] getViewportData()
    {
        return mViewportArray;
    }

    /**
     * Registered as the update callback once loading succeeds, but each update is ignored.
     */
    @Override
    public void QCAR_onUpdate(State state) {

    }

    /**
     * Keep the phone screen on during AR app execution
     */
    private void keepScreenOn(){
        // Passing the same value as flag and mask sets only the keep-screen-on bit and leaves
        // other window flags unchanged.
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Load Vuforia Key
     */
    private void loadVuforiaKey(){
        mVuforiaKey = "YOUR_VUFORIA_LICENSE_KEY";
    }

    /**
     * Auto focus the camera
     */
    private void autoFocusCamera(){
        // Trigger-auto mode requests a single focus pass; on failure the error code is set and the
        // current mode stays.
        boolean result = CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_TRIGGERAUTO);
        if(!result){
            InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_FOCUS_CAMERA;
            InVisionUtils.printErrorLog(this.getClass(), "autoFocusCamera() Unable to trigger focus");
        }
    }

    /**
     * Initialize gesture listener
     */
    private void initGestureListener(){
        mGestureDetector = new GestureDetector(mActivity,new GestureListener());
    }

    /**
     * Start Vuforia SDK initialization task
     */
    private void initVuforiaTask(){
        // A second call finds a task already created, records the error and still notifies the
        // controller, so it is not left waiting.
        if(mInitVuforiaTask != null){
            InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_INIT_TWICE;
            InVisionUtils.printErrorLog(this.getClass(), "initVuforiaTask() Cannot initialize SDK twice");
            mController.onInitARDone();
        }
        else
        {
            mInitVuforiaTask = new InitVuforiaTask();
            mInitVuforiaTask.execute();
        }
    }

    /**
     * Task to initialize the Vuforia AR SDK
     *
     */
    private class InitVuforiaTask extends AsyncTask<Void, Integer, Boolean>
    {

        /**
         * Starts at -1 until the first Vuforia.init() call reports progress.
         */
        private int mProgressValue = -1;

        @Override
        protected Boolean doInBackground(Void... params)
        {
            // Prevent the onDestroy() method to overlap with initialization:
            synchronized (mShutdownLock)
            {
                // The whole init loop runs under the lock, so destroyAR cannot deinit the SDK
                // between steps.
                Vuforia.setInitParameters(mActivity, 2, mVuforiaKey);

                do {
                    // Vuforia.init() blocks until an initialization step is complete, then it proceeds to the next step and reports progress in percents (0 ... 100%).
                    // If Vuforia.init() returns -1, it indicates an error.
                    // Initialization is done when progress has reached 100%.
                    mProgressValue = Vuforia.init();
                    publishProgress(mProgressValue);
                } while (!isCancelled() && mProgressValue >= 0 && mProgressValue < 100);

                // With progress reports of 30, 60 and 100 the loop stops at 100 and returns true;
                // a -1 report stops it and returns false.
                return (mProgressValue > 0);
            }
        }

        /**
         * Progress values are published but nothing is done with them.
         */
        @Override
        protected void onProgressUpdate(Integer... values){

        }

        @Override
        protected void onPostExecute(Boolean result){
            // Runs on the UI thread after the background loop, so tracker setup and the next task
            // start there.
            if (result)
            {
                InVisionUtils.printDebugLog(this.getClass(), "onPostExecute() Vuforia initialization successful");
                if(initTextTracker())
                {
                    // The word list is loaded only after the tracker exists, because
                    // loadTextTrackerData reads that tracker.
                    mLoadTrackerDataTask = new LoadTrackerDataTask();
                    mLoadTrackerDataTask.execute();
                }
                else
                {
                    InVisionUtils.printErrorLog(this.getClass(), "initTextTracker() failed because Tracker already initialized or the camera is already started");
                    InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_INIT_TEXT_TRACKER_FAIL;
                    mController.onInitARDone();
                }
            }
            else
            {

                InVisionUtils.printErrorLog(this.getClass(), "onPostExecute() Vuforia initialization failed");
                InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_INIT_FAIL;
                mController.onInitARDone();
            }
        }
    }

    /**
     * Initialize Text Tracker for Vuforia
     *
     * @return
     * true if initialization is successful
     */
    private boolean initTextTracker()
    {
        TrackerManager tManager = TrackerManager.getInstance();
        // initTracker returns null when the text tracker cannot be created.
        Tracker tracker = tManager.initTracker(TextTracker.getClassType());
        if (tracker == null)
        {
            return false;
        }
        InVisionUtils.printDebugLog(this.getClass(), "initTextTracker() success");
        return true;
    }

    /**
     * De-initialize Text Tracker for Vuforia
     *
     * @return
     * true if de-initialization is successful
     */
    private boolean deInitTextTracker()
    {
        TrackerManager tManager = TrackerManager.getInstance();
        return tManager.deinitTracker(TextTracker.getClassType());
    }

    /**
     * Loading Text Tracker Data
     *
     * @return
     * true if loading is successful
     */
    private boolean loadTextTrackerData()
    {
        TrackerManager tm = TrackerManager.getInstance();
        TextTracker tt = (TextTracker) tm.getTracker(TextTracker.getClassType());
        // Casts the manager's tracker without a null check, so it relies on initTextTracker having
        // succeeded first.
        return tt.getWordList().loadWordList(
                "TextReco/Vuforia-English-word.vwl",
                1);
    }

    /**
     * Un-loading Text Tracker Data
     *
     * @return
     * true if un-loading is successful
     */
    private boolean unloadTextTrackerData()
    {
        // Get the text tracker:
        TrackerManager tm = TrackerManager.getInstance();
        TextTracker tt = (TextTracker) tm.getTracker(TextTracker
                .getClassType());
        // No tracker was made when initialization failed: nothing to unload.
        if (tt == null)
        {
            // Returning false here makes destroyAR record an unload error even when initialization
            // never reached the tracker.
            return false;
        }

        // Get the word list loaded in loadTextTrackerData():
        WordList wl = tt.getWordList();

        // Unload all word lists:
        return wl.unloadAllLists();
    }

    /**
     * Start the Text Tracker
     */
    private void startTextTracker()
    {
        InVisionUtils.printDebugLog(this.getClass(), "startTextTracker() called");

        Tracker textTracker = TrackerManager.getInstance().getTracker(TextTracker.getClassType());
        // The null check makes starting a no-op when the text tracker was never initialized;
        // stopTextTracker uses the same check.
        if (textTracker != null)
        {
            textTracker.start();
        }
    }

    /**
     * Stop Text Tracker
     */
    private void stopTextTracker()
    {
        InVisionUtils.printDebugLog(this.getClass(), "stopTextTracker() called");

        Tracker textTracker = TrackerManager.getInstance().getTracker(TextTracker.getClassType());
        if (textTracker != null)
        {
            textTracker.stop();
        }
    }

    /**
     * Stop AR
     */
    private void stopAR()
    {
        InVisionUtils.printDebugLog(this.getClass(), "stopAR() called mBCameraRunning = "+mBCameraRunning);
        // Stop the trackers
        if (mBCameraRunning)
        {
            // The tracker stops before the camera, and the camera stops before it is
            // deinitialized; the flag is cleared last.
            stopTextTracker();
            CameraDevice.getInstance().stop();
            CameraDevice.getInstance().deinit();
            mBCameraRunning = false;
        }
    }

    /**
     *  stop all Task
     */
    private void stopTasks(){
        // cancel(true) interrupts a running task; the init loop also checks isCancelled between
        // steps.
        if (mInitVuforiaTask != null && mInitVuforiaTask.getStatus() != InitVuforiaTask.Status.FINISHED){
            mInitVuforiaTask.cancel(true);
        }

        if (mLoadTrackerDataTask != null && mLoadTrackerDataTask.getStatus() != LoadTrackerDataTask.Status.FINISHED){
            mLoadTrackerDataTask.cancel(true);
        }

        // Nulled so that a later initVuforiaTask call would not see a stale task.
        mInitVuforiaTask = null;
        mLoadTrackerDataTask = null;
    }

    public void configureVideoBackground()
    {
        VideoMode vm = CameraDevice.getInstance().getVideoMode(CameraDevice.MODE.MODE_DEFAULT);

        VideoBackgroundConfig config = new VideoBackgroundConfig();
        config.setEnabled(true);
        config.setSynchronous(true);
        config.setPosition(new Vec2I(0, 0));

        int xSize = 0, ySize = 0;

        // The longer screen side becomes the background width: a 1080x1920 screen with 1280x720
        // video gives xSize 1920 and ySize (int)(1920 * 0.5625 + 0.5) = 1080.
        if (InVisionApplication.mScreenWidth >= InVisionApplication.mScreenHeight)
        {
            xSize = InVisionApplication.mScreenWidth;
            ySize = (int) (xSize * (vm.getHeight() / (float) vm
                    .getWidth()) + 0.5f);
        }
        else
        {
            xSize = InVisionApplication.mScreenHeight;
            ySize = (int) (xSize * (vm.getHeight() / (float) vm
                    .getWidth()) + 0.5f);
        }

        config.setSize(new Vec2I(xSize, ySize));

        InVisionUtils.printErrorLog(this.getClass(), "configureVideoBackground() : Video ("
                + vm.getWidth() + " , " + vm.getHeight()
                + "), Screen ("+InVisionApplication.mScreenWidth
                + " , " + InVisionApplication.mScreenHeight
                + "), mSize (" + xSize + " , " + ySize + ")");

        // The config is applied before the projection matrix is computed from the camera
        // calibration.
        Renderer.getInstance().setVideoBackgroundConfig(config);
        setVuforiaProjectionMatrix();
    }

    private void configureVideoBackgroundROI()
    {
        VideoMode vm = CameraDevice.getInstance().getVideoMode(CameraDevice.MODE.MODE_DEFAULT);
        VideoBackgroundConfig config = Renderer.getInstance().getVideoBackgroundConfig();

        // The region of interest starts as a fraction of the screen, then is mapped into video
        // pixels through the scaled background size.
        float screenROIWidth = InVisionApplication.mScreenWidth * InVisionApplication.ROI_WIDTH_RATIO;
        float screenROIHeight = InVisionApplication.mScreenHeight * InVisionApplication.ROI_HEIGHT_RATIO;

        // Camera ROI size is scaled to have the same size of camera preview
        int[] scaledCameraSize = config.getSize().getData();

        // Viewport and region of interest both derive from the same background size, so the two
        // stay aligned.
        setViewportData(scaledCameraSize);

        // Example: screen 1920x1080, background 1920x1080, ratios 0.5 and 0.25, video 1280x720
        // give widthRatio 0.5, heightRatio 0.25, an ROI of 640x180 and a rectangle (320, 270, 960,
        // 450) around the video centre.
        float widthRatio  = screenROIWidth / scaledCameraSize[0];
        float heightRatio = screenROIHeight / scaledCameraSize[1];

        // Round up so that we are not off by 1 when converting to int
        int videoROIWidth   = (int) (vm.getWidth() * widthRatio + 0.5f);
        int videoROIHeight  = (int) (vm.getHeight() * heightRatio + 0.5f);

        int videoCenterX = vm.getWidth() / 2;
        int videoCenterY = vm.getHeight() / 2;

        RectangleInt textTrackerROI = new RectangleInt(videoCenterX - videoROIWidth / 2, videoCenterY - videoROIHeight / 2, videoROIWidth/2 + videoCenterX, videoROIHeight / 2 + videoCenterY);

        InVisionUtils.printDebugLog(this.getClass(), "configureVideoBackgroundROI() textTrackerROI ("+textTrackerROI.getLeftTopX()+", "+textTrackerROI.getLeftTopY()+", "+textTrackerROI.getRightBottomX()+", "+textTrackerROI.getRightBottomY()+")");

        TextTracker textTracker = (TextTracker) TrackerManager.getInstance().getTracker(TextTracker.getClassType());
        // The same centred rectangle serves as both region arguments.
        textTracker.setRegionOfInterest(textTrackerROI, textTrackerROI, 1);
    }

    private void setViewportData(int[] scaledCameraSize)
    {
        // Centres the background on the screen: a 1080x1920 screen with a 1920x1080 background
        // gives left (1080-1920)/2 = -420 and top 420, so a negative value means the background
        // overflows that side.
        int viewportLeft    = (InVisionApplication.mScreenWidth-scaledCameraSize[0])/2;
        int viewportTop     = (InVisionApplication.mScreenHeight-scaledCameraSize[1])/2;

        mViewportArray[0] = viewportLeft;
        mViewportArray[1] = viewportTop;
        mViewportArray[2] = scaledCameraSize[0];
        mViewportArray[3] = scaledCameraSize[1];
    }


    private void setVuforiaProjectionMatrix()
    {
        CameraCalibration cameraCalibration = CameraDevice.getInstance().getCameraCalibration();
        // Builds an OpenGL projection from the camera calibration with near and far clip planes of
        // 10 and 5000.
        mProjectionMatrix = Tool.getProjectionGL(cameraCalibration, 10.0f, 5000.0f);
    }

    /**
     * Gesture Listener class
     *
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            // Returning true on down is what keeps the detector delivering the matching
            // single-tap-up.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            // Dropping a pending message debounces rapid taps, so only one focus request fires,
            // 300 ms after the last tap.
            if (mAutoFocusHandler.hasMessages(AUTO_FOCUS_CAMERA))
            {
                mAutoFocusHandler.removeMessages(AUTO_FOCUS_CAMERA);
            }
            mAutoFocusHandler.sendEmptyMessageDelayed(AUTO_FOCUS_CAMERA, 300);
            return true;
        }
    }

    /**
     * Asynchronously load the tracker data
     * Invoke when Vuforia initialization is done in InitVuforiaTask
     *
     */
    private class LoadTrackerDataTask extends AsyncTask<Void, Integer, Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
            // Loading holds the shutdown lock so destroyAR cannot unload or deinit the tracker
            // mid-load.
            synchronized (mShutdownLock)
            {
                return loadTextTrackerData();
            }
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            if(!result){
                InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.VUFORIA_ERROR_LOAD_TEXT_DATA_FAIL;
                InVisionUtils.printErrorLog(this.getClass(), "LoadTrackerTask.onPostExecute failed");
            }
            else
            {
                // The callback is registered and mBInitialized set only when loading succeeds; the
                // controller is told in either case.
                Vuforia.registerCallback(VuforiaSession.this);
                mBInitialized = true;
                InVisionUtils.printDebugLog(this.getClass(), "LoadTrackerTask.onPostExecute success");
            }
            mController.onInitARDone();
        }
    }
}
