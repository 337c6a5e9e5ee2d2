/*
 * Keeps one process-wide manager for a full-screen GestureView overlay. showView and removeView
 * only post messages. The Handler then sets the window parameters, creates the view on the first
 * show, adds or removes it through the WindowManager and keeps mCurrentShowing at
 * SHOWING_GESTUREVIEW or 0. setGestureListener has to come before the first showView, because the
 * listener and screen size reach the GestureView only when it is created.
 */
package com.zaltadex.gesture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.zaltadex.service.IYCServiceCallbackListener;

/**
 *  管理全屏手势控制区域的类
 */
public class InVisionGestureView {
    private static final String TAG = "InVisionDotView";

    // 单例的实例
    private static InVisionGestureView instance = null;
    private static Object mLock = new Object();

    // 整个视图层控制
    private static WindowManager.LayoutParams mInVisionGestureParams = null;
    public static int SHOWING_GESTUREVIEW = 0x0001;
    private Context mContext;
    private WindowManager mWindowManager = null;
    public int mCurrentShowing = 0;
    public int screenWidth, screenHeight;

    //监听手势滑动操作
    private GestureView mGestureView = null;

    // 消息接口
    private static final int MSG_SHOW_GESTURE = 1;
    private static final int MSG_HIDE_GESTURE = 2;
    /**
     * Runs on the Looper of the thread that first called getInstance; messages run in the order
     * they were sent, so a show followed at once by a remove leaves nothing on screen.
     */
    private Handler mEventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_GESTURE:
                    setupLayoutParams();
                    showTouchGestureView();
                    break;
                case MSG_HIDE_GESTURE:
                    // Only 0 and SHOWING_GESTUREVIEW are ever stored here, so this equality test
                    // works as a bit test; a hide with nothing shown does nothing.
                    if (mCurrentShowing  == SHOWING_GESTUREVIEW) {
                        mWindowManager.removeView(mGestureView);
                        mCurrentShowing = 0;
                    }
                    break;
            }
        }
    };

    public static InVisionGestureView getInstance(Context context) {
        synchronized (mLock) {
            if (instance == null) {
                instance = new InVisionGestureView(context);
            }
            return instance;
        }
    }

    /**
     * Removal is only posted, and it happens after instance is already cleared.
     */
    public void releaseInstance() {
        synchronized (mLock) {
            if (instance != null) {
                removeView();
                instance = null;
            }
        }
    }

    private InVisionGestureView(Context context) {
        mContext = context;
        mInVisionGestureParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size is read once from the default display and later handed to the GestureView,
        // whose ring center and half-screen split depend on it.
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mInVisionGestureParams = new WindowManager.LayoutParams();
    }

    /**
     * 返回当前显示的View
     */
    public int getShowingView() {
        return mCurrentShowing;
    }

    
    public void showView() {
        mEventHandler.sendEmptyMessage(MSG_SHOW_GESTURE);
    }

    public void removeView() {
        mEventHandler.sendEmptyMessage(MSG_HIDE_GESTURE);
    }

    private void setupLayoutParams() {
        mInVisionGestureParams.type = LayoutParams.TYPE_PRIORITY_PHONE;
        mInVisionGestureParams.format = PixelFormat.RGBA_8888;
        // The window covers the whole screen from the top-left corner and takes no key focus, so
        // it receives every touch that lands inside it.
        mInVisionGestureParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        mInVisionGestureParams.gravity = Gravity.LEFT | Gravity.TOP;
        mInVisionGestureParams.x = 0;
        mInVisionGestureParams.y = 0;
        mInVisionGestureParams.width = LayoutParams.MATCH_PARENT;
        mInVisionGestureParams.height = LayoutParams.MATCH_PARENT;
    }
    
    /**
     * 显示手势控制的区域
     */
    private void showTouchGestureView() {
        // A second add is skipped, because the WindowManager rejects a view that is already
        // attached.
        if (mCurrentShowing != SHOWING_GESTUREVIEW) {
            if (mGestureView == null) {
                createTouchGestureView();
            }
            mWindowManager.addView(mGestureView, mInVisionGestureParams);
            mCurrentShowing = SHOWING_GESTUREVIEW;
        }
    }

    /**
     * 创建一个手势区域
     */
    private void createTouchGestureView() {
        // The view is built once and kept across hide and show cycles, so its listener and screen
        // size stay as they were at the first show.
        mGestureView = new GestureView(mContext);
        //向上层抛出消息
        mGestureView.setGestureListener(mListener);
        mGestureView.setScreenWH(screenWidth, screenHeight);
    }
    

    /**
     * Read only when the GestureView is created; changing it afterwards does not reach a view that
     * already exists.
     */
    private IYCServiceCallbackListener mListener = null;

    public void setGestureListener(IYCServiceCallbackListener mGestureListener) {
        this.mListener = mGestureListener;
    }
}
