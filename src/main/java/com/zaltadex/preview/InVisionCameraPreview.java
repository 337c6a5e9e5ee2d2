package com.zaltadex.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.zaltadex.service.YCService;

/**
 * Window showing the tracker's silhouette buffer as an image.
 * Get the instance with the static getInstance().
 */
public class InVisionCameraPreview {

    private static final int PREVIEW_WIDTH = YCService.CAMERA_WIDTH * YCService.SIZE_MULTIPLE;
    private static final int PREVIEW_HEIGHT = YCService.CAMERA_HEIGHT * YCService.SIZE_MULTIPLE;

    private static InVisionCameraPreview instance = null;
    private static Object mLock = new Object();

    private Context mContext;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mPreviewParams = null;
    private boolean mShowing = false;

    private ImageView mPreviewView = null;
    private Bitmap mPreviewBitmap = null;

    private static final int MSG_SHOW_PREVIEW = 1;
    private static final int MSG_HIDE_PREVIEW = 2;
    private static final int MSG_UPDATE_PREVIEW = 3;
    /**
     * Bound to the thread that builds the instance, like InVisionDotView's handler: the window and
     * the image change only there, while the data comes from the tracker's thread.
     */
    private Handler mEventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PREVIEW:
                    if (!mShowing) {
                        if (mPreviewView == null) {
                            createPreviewView();
                        }
                        mWindowManager.addView(mPreviewView, mPreviewParams);
                        mShowing = true;
                    }
                    break;
                case MSG_HIDE_PREVIEW:
                    if (mShowing) {
                        mWindowManager.removeView(mPreviewView);
                        mShowing = false;
                    }
                    break;
                case MSG_UPDATE_PREVIEW:
                    if (mShowing) {
                        mPreviewBitmap.setPixels((int[]) msg.obj, 0, PREVIEW_WIDTH, 0, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT);
                        mPreviewView.invalidate();
                    }
                    break;
            }
        }
    };

    public static InVisionCameraPreview getInstance(Context context) {
        synchronized (mLock) {
            if (instance == null) {
                instance = new InVisionCameraPreview(context);
            }
            return instance;
        }
    }

    public void releaseInstance() {
        synchronized (mLock) {
            if (instance != null) {
                removeCameraPreview();
                instance = null;
            }
        }
    }

    private InVisionCameraPreview(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mPreviewParams = new WindowManager.LayoutParams();
        mPreviewParams.type = LayoutParams.TYPE_PRIORITY_PHONE;
        mPreviewParams.format = PixelFormat.RGBA_8888;
        mPreviewParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mPreviewParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        mPreviewParams.width = PREVIEW_WIDTH;
        mPreviewParams.height = PREVIEW_HEIGHT;
    }

    public void showCameraPreview() {
        mEventHandler.sendEmptyMessage(MSG_SHOW_PREVIEW);
    }

    public void removeCameraPreview() {
        mEventHandler.sendEmptyMessage(MSG_HIDE_PREVIEW);
    }

    /**
     * Takes a PREVIEW_WIDTH x PREVIEW_HEIGHT buffer of colours, row by row.
     */
    public void onIndicatorDataUpdate(int[] data) {
        mEventHandler.obtainMessage(MSG_UPDATE_PREVIEW, data).sendToTarget();
    }

    private void createPreviewView() {
        mPreviewBitmap = Bitmap.createBitmap(PREVIEW_WIDTH, PREVIEW_HEIGHT, Bitmap.Config.ARGB_8888);
        mPreviewView = new ImageView(mContext);
        mPreviewView.setImageBitmap(mPreviewBitmap);
    }
}
