/*
 * Application class that registers itself with the gesture service manager on start, and maps
 * incoming gesture codes to focus and key actions. When the service connects, the class starts the
 * service and then runs onInit; when it disconnects, the class runs onRelease. Only codes 1, 2, 5
 * and 8 have an effect, and the position, hand and touch callbacks are left empty.
 */
package com.zaltadex.invisiontranslate;

import com.zaltadex.service.IYCServiceCallback;
import com.zaltadex.service.YCServerManager;
import com.zaltadex.util.KeyAction;

/**
 * Connects the application to the gesture service when it starts and turns the service's gesture
 * events into navigation of the screen in front: previous/next move the focus left/right, the
 * action presses the focused control and the return button (gesture 8) goes back.
 */
public class GestureApp extends InVisionApplication implements GestureTarget, IYCServiceCallback {

    private static final int GESTURE_PRE = 1;
    private static final int GESTURE_NEXT = 2;
    private static final int GESTURE_ACTION = 5;
    private static final int GESTURE_RETURN = 8;

    /**
     * Obtained in onCreate before this object registers as callback, so it is set by the time
     * onServiceConnected uses it.
     */
    private YCServerManager mServerManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mServerManager = YCServerManager.getServerManager(this);
        mServerManager.registerYCServiceCallback(this);
    }

    // IYCServiceCallback
    @Override
    public void onServiceConnected() {
        // The service is started only after the connection is reported, and onInit runs after that
        // call.
        mServerManager.startYCService();
        onInit();
    }

    @Override
    public void onServiceDisconnected() {
        onRelease();
    }

    @Override
    public void onServiceReconnected() {
    }

    @Override
    public void onPositionChanged(int x, int y) {
    }

    @Override
    public void onPositionChangedExt(int x, int isEdged) {
    }

    @Override
    public void onHandsDetected(boolean mDetected) {
    }

    @Override
    public void onGestureEvent(int mGestureAction) {
        switch (mGestureAction) {
            case GESTURE_PRE:
                onPreTarget();
                break;
            case GESTURE_NEXT:
                onNextTarget();
                break;
            case GESTURE_ACTION:
                onDoAction();
                break;
            default:
                // Any other code goes on to onIvTouchGesture, which acts only on 8; e.g. code 3
                // reaches it and is ignored.
                onIvTouchGesture(mGestureAction);
                break;
        }
    }

    @Override
    public void onTouchScroll(int action, int x, int y) {
    }

    @Override
    public void onTouchFling(int x, int y) {
    }

    @Override
    public void onTouchGesture(int action, int x, int y) {
    }

    // GestureTarget
    @Override
    public void onInit() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onPreTarget() {
        KeyAction.doLeftKeyAction(this);
    }

    @Override
    public void onNextTarget() {
        KeyAction.doRightKeyAction(this);
    }

    @Override
    public void onDoAction() {
        KeyAction.doCenterKeyAction(this);
    }

    @Override
    public void onIvTouchGesture(int nGestureId) {
        // Every gesture code other than 8 is dropped here.
        if (nGestureId == GESTURE_RETURN) {
            KeyAction.doBackAction(this);
        }
    }
}
