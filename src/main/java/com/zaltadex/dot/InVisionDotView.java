/*
 * Keeps one process-wide manager for two overlay windows: a draggable dot at the top of the screen
 * and an animated return button in the bottom-right corner. The public show and remove calls only
 * post messages. The Handler then fills in the window parameters, creates each view on first use,
 * adds or removes it through the WindowManager and records what is on screen as bits in
 * mCurrentShowing. Drag reports from the dot pass through mScrollListener into onUserScrollTo,
 * which moves the window and passes the position on to the DotViewListener. onPositionChanged lets
 * callers move the dot by its center instead.
 */
package com.zaltadex.dot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.zaltadex.animator.AnimatorEndListener;
import com.zaltadex.animator.ClawView;
import com.zaltadex.service.R;

/**
 * 管理顶部白点和返回按钮的类
 * 通过调用静态方法getInstance()获取实例
 */
public class InVisionDotView {
    private static final String TAG = "InVisionDotView";

    // 单例的实例
    private static InVisionDotView instance = null;
    private static Object mLock = new Object();

    // 显示顶部小白点的控制实例
    private static WindowManager.LayoutParams mInVisionDotParams = null;
    /**
     * Bit flags combined in mCurrentShowing; with both windows up it holds 0x0003, and each flag
     * is cleared on its own when its window is removed.
     */
    public static int SHOWING_DOTVIEW = 0x0001;
    private Context mContext;
    private WindowManager mWindowManager = null;
    public int mCurrentShowing = 0;
    public int screenWidth, screenHeight;

    // 显示返回页面的按钮
    private static WindowManager.LayoutParams mInVisionReturnParams = null;
    public static int SHOWING_RETURNVIEW = 0x0002;
    private AnimatorEndListener mAnimatorListener;//自定义的动画end监听类  

    // 在顶端显示的白色小圆点
    private DotView mTouchDotView = null;
    // 返回按钮，带动画效果
    public ClawView mReturnBtn;

    // 消息接口
    private static final int MSG_SHOW_DOT = 1;
    private static final int MSG_HIDE_DOT = 2;
    private static final int MSG_SHOW_RETURN = 3;
    private static final int MSG_HIDE_RETURN = 4;
    /**
     * Built with no Looper argument, so it runs on the thread that first calls getInstance, and
     * that thread must have a Looper; every addView, removeView and mCurrentShowing change happens
     * there, in the order the messages were sent.
     */
    private Handler mEventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_DOT:
                    setupLayoutParams();
                    showTouchDotView();
                    break;
                case MSG_HIDE_DOT:
                    // The bit check makes a repeated hide, or a hide before any show, do nothing
                    // instead of removing a view that is not attached.
                    if ((mCurrentShowing & SHOWING_DOTVIEW) != 0) {
                        mWindowManager.removeView(mTouchDotView);
                        mCurrentShowing &= (~SHOWING_DOTVIEW);
                    }
                    break;
                case MSG_SHOW_RETURN:
                    setupReturnLayoutParams();
                    showReturnDotView();
                    break;
                case MSG_HIDE_RETURN:
                    if ((mCurrentShowing & SHOWING_RETURNVIEW) != 0) {
                        mReturnBtn.stopAnimation(); // 在View移除之前先停止动画
                        mWindowManager.removeView(mReturnBtn);
                        mCurrentShowing &= (~SHOWING_RETURNVIEW);
                    }
                    break;
            }
        }
    };

    public interface DotViewListener {

        /**
         * 顶部圆点的触摸状态变化时接收该消息
         */
        public void onTouchDot(boolean mTouched);

        /**
         * 顶部圆点被拖动到新位置时接收该消息
         */
        public void onUserScrollTo(int x, int y);
    }

    /**
     * Must be set before the dot is touched, because both touch callbacks call it without a null
     * check.
     */
    private DotViewListener mDotViewListener;

    public void setDotViewListener(DotViewListener listener) {
        mDotViewListener = listener;
    }

    /**
     * The Context passed on the first call is the one kept; later calls return the same object
     * whatever context they pass.
     */
    public static InVisionDotView getInstance(Context context) {
        synchronized (mLock) {
            if (instance == null) {
                instance = new InVisionDotView(context);
            }
            return instance;
        }
    }

    /**
     * Removal is only posted here. The windows leave the screen later on the handler's thread,
     * after instance is already null, so a new getInstance can build a second object before that
     * happens.
     */
    public void releaseInstance() {
        synchronized (mLock) {
            if (instance != null) {
                removeView();
                removeReturnView();
                instance = null;
            }
        }
    }

    /**
     * Screen size is read once here from the default display, and nothing shown updates it
     * afterwards.
     */
    private InVisionDotView(Context context) {
        mContext = context;
        mInVisionDotParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mInVisionReturnParams = new WindowManager.LayoutParams();
    }

    /**
     * 返回当前显示的View
     */
    public int getShowingView() {
        return mCurrentShowing;
    }

    /**
     * 是否存在返回按钮
     */
    public boolean hasReturnView() {
        if ((mCurrentShowing & SHOWING_RETURNVIEW) != 0) {
            return true;
        }
        return false;
    }
    
    public void showView() {
        mEventHandler.sendEmptyMessage(MSG_SHOW_DOT);
    }

    public void removeView() {
        mEventHandler.sendEmptyMessage(MSG_HIDE_DOT);
    }

    public void showReturnView(AnimatorEndListener mListener){
        this.mAnimatorListener = mListener;
        mEventHandler.sendEmptyMessage(MSG_SHOW_RETURN);
    }
    
    public void removeReturnView(){
        mEventHandler.sendEmptyMessage(MSG_HIDE_RETURN);
    }

    private void setupLayoutParams() {
        mInVisionDotParams.type = LayoutParams.TYPE_PRIORITY_PHONE;
        mInVisionDotParams.format = PixelFormat.RGBA_8888;
        mInVisionDotParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mInVisionDotParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity, x = screenWidth and y = 0 start the dot at the right end of the
        // top edge.
        mInVisionDotParams.x = screenWidth;
        mInVisionDotParams.y = 0;
        mInVisionDotParams.width = LayoutParams.WRAP_CONTENT;
        mInVisionDotParams.height = LayoutParams.WRAP_CONTENT;
    }
    
    /**
     * 设置位置参数
     */
    private void setupReturnLayoutParams() {
        mInVisionReturnParams.type = LayoutParams.TYPE_PRIORITY_PHONE;
        mInVisionReturnParams.format = PixelFormat.RGBA_8888;
        mInVisionReturnParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // RIGHT|BOTTOM gravity turns x and y into offsets from the right and bottom edges, so 0
        // and 0 pin the 80 by 80 pixel button into the bottom-right corner.
        mInVisionReturnParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mInVisionReturnParams.x = 0;
        mInVisionReturnParams.y = 0;
        mInVisionReturnParams.width = 80;
        mInVisionReturnParams.height = 80;
    }
    
    /**
     * 显示顶部白色圆点
     */
    private void showTouchDotView() {
        // A second show while the dot is up is skipped, because the WindowManager rejects adding a
        // view that is already attached.
        if ((mCurrentShowing & SHOWING_DOTVIEW) == 0) {
            // The view is created once and reused across every later hide and show cycle.
            if (mTouchDotView == null) {
                createTouchDotView();
            }
            mWindowManager.addView(mTouchDotView, mInVisionDotParams);
            mCurrentShowing |= SHOWING_DOTVIEW;
        }
    }

    /**
     * 显示带有动画的返回按钮
     */
    private void showReturnDotView() {
        if ((mCurrentShowing & SHOWING_RETURNVIEW) == 0) {
            // The listener is taken only when the button is first built; a listener passed to a
            // later showReturnView is stored but never reaches the existing ClawView.
            if (mReturnBtn == null) {
                createReturnDotView(mAnimatorListener);
            }
            mReturnBtn.startShowArcAnimation(1000);
            mWindowManager.addView(mReturnBtn, mInVisionReturnParams);
            mCurrentShowing |= SHOWING_RETURNVIEW;
        }
    }
    
    /**
     * 创建一个顶部显示的白色圆点
     */
    private void createTouchDotView() {
        mTouchDotView = new DotView(mContext);
        mTouchDotView.setOnTouchDotViewListener(mScrollListener);
    }

    /**
     * 创建返回按钮
     */
    private void createReturnDotView(AnimatorEndListener mListener) {
        mReturnBtn = new ClawView(mContext);
        mReturnBtn.init(ClawView.TYPE_WITH_ARC, ClawView.STATUS_SHOW_FG, 0, mListener, R.drawable.iv_return_dot_bg);
    }

    /**
     * 监听虚拟控制按钮的移动
     * 
     * @param x
     * @param y
     */
    private void onUserScrollTo(int x, int y) {
        // Positions are applied only while the dot is attached, since updateViewLayout fails for a
        // view the WindowManager does not hold.
        if ((mCurrentShowing & SHOWING_DOTVIEW) != 0) {
            mInVisionDotParams.x = x;
            mInVisionDotParams.y = y;
            mWindowManager.updateViewLayout(mTouchDotView, mInVisionDotParams);
            mDotViewListener.onUserScrollTo(x, y);
        }
    }

    /**
     * 将圆点中心移动到指定坐标
     * 
     * @param x
     * @param y
     */
    public void onPositionChanged(int x, int y) {
        if ((mCurrentShowing & SHOWING_DOTVIEW) != 0) {
            // The given point is treated as the dot's center: for a 40-pixel-wide view and x =
            // 300, params.x becomes 280. Width and height come from the laid-out view, so before
            // it is measured they are 0 and the top-left corner lands on the point instead.
            mInVisionDotParams.x = x - (mTouchDotView.getWidth() / 2);
            mInVisionDotParams.y = y - (mTouchDotView.getHeight() / 2);
            mWindowManager.updateViewLayout(mTouchDotView, mInVisionDotParams);
        }
    }

    /**
     * 监听顶部View的手势<br>
     * 接收触摸消息及滑动的坐标
     */
    private DotView.OnTouchDotViewListener mScrollListener = new DotView.OnTouchDotViewListener() {
        @Override
        public void onScrollTo(View view, int x, int y) {
            // Drag coordinates from the dot are used directly as the window's top-left position,
            // unlike onPositionChanged, which centers the dot on the point.
            onUserScrollTo(x, y);
        }

        @Override
        public void onTouchDot(boolean mTouched) {
            mDotViewListener.onTouchDot(mTouched);
        }
    };
}
