/*
 * Builds and drives the camera translation screen: an inflated overlay of buttons and a focus
 * indicator kept above an OpenGL view whose renderer is given this object and a handler. That
 * handler turns START_TRACK, END_TRACK and CLEAR_TRACK_TEXT messages into the matching calls here.
 * Text placed by showTextView lives in a pool of TextViews that grows on demand and is reused each
 * tracking round: onTrackStart resets the shown count, each showTextView call takes the next slot,
 * and onTrackEnd hides leftover slots. Buttons stay hidden until dismissLoadingIndicator is
 * called.
 */
package com.zaltadex.invisiontranslate.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltadex.invisiontranslate.InVisionApplication;
import com.zaltadex.invisiontranslate.appinfo.AppInfoActivity;
import com.zaltadex.invisiontranslate.controller.IUIController;
import com.zaltadex.invisiontranslate.dictionary.baidutranlsate.BaiduDictionaryActivity;
import com.zaltadex.invisiontranslate.ui.glsl.InVisionGLView;
import com.zaltadex.invisiontranslate.ui.glsl.InVisionRender;
import com.zaltadex.invisiontranslate.utils.InVisionUtils;
import com.zaltadex.invisiontranslate.voicetranslate.VoiceTranslateActivity;
import com.zaltadex.translation.R;
import com.qualcomm.vuforia.CameraDevice;
import com.qualcomm.vuforia.Vuforia;

import java.util.ArrayList;

/**
 * InVision UI操作类
 * 
 */
public class InVisionUI implements IUI {

	/** 闪光灯按钮 **/
	private ImageView mFlashBtn;
	/** 护眼按钮 **/
	private ImageView mEyeBtn;
	/** 查字典按钮 **/
	private ImageView mDictionaryBtn;
	/** 语音按钮 **/
	private ImageView mVoiceBtn;
	/** 信息按钮 **/
	private ImageView mInfoBtn;
	/** 绘制Loading指示符图层 **/
	private View mLoadingIndicatorView;
	/** 对焦指示符图层 **/
	private RelativeLayout mIndicatorLayout;
	/** 绘制OpenGL图层 **/
	private InVisionGLView mGLView;
	/** UI图层 **/
	private RelativeLayout mUILayout;
	/** UIcontroller **/
	private IUIController mUIController;
	/** InVisionRender **/
	private InVisionRender mGLRender;
	/** InVisionActivity **/
	private Activity mActivity;
	/** Error Dialog **/
	private AlertDialog mErrorDialog;
	/** List增强Textview **/
	private ArrayList<TextView> mTextViewList = new ArrayList<TextView>();
	/** Textview记录值  **/
	private int mCurShowingNum = 0;

	/**
	 * Passed to the renderer so its messages are handled on this handler's thread; SHOW_TRACK_TEXT
	 * and any other code fall through and do nothing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_TRACK:
				onTrackStart();
				break;
			case END_TRACK:
				onTrackEnd();
				break;
			case CLEAR_TRACK_TEXT:
				hideAllTextView();
				break;
			}
		}
	};

	/** 是否打开闪光灯 **/
	private boolean mFlash = false;

	public InVisionUI(Activity activity, IUIController controller) {
		mActivity = activity;
		mUIController = controller;
		// Only the normal layout is built here; the GL view is added later by initGLUI, so onPause
		// and onResume check it for null.
		initNormalUI();
	}

	@Override
	public void initNormalUI() {
		getScreenSize();
		initNormalLayout();
	}

	@Override
	public boolean initGLUI() {
		boolean status;
		if (checkGLVersion()) {
			initGLView();
			// The GL view is added after the overlay, so the overlay is raised again to keep
			// buttons and text drawn on top.
			mUILayout.bringToFront();
			status = true;
		} else {
			String error = "initGLUI() failed because not support GLES20";
			InVisionUtils.printErrorLog(getClass(), error);
			// Records the failure reason in the shared application field as well as returning
			// false.
			InVisionApplication.mErrorCode = InVisionApplication.InVisionErrorCode.GL_ERROR_NO_GLES20;
			status = false;
		}
		return status;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
		if (mGLView != null) {
			mGLView.onPause();
		}
	}

	@Override
	public void onResume() {
		if (mGLView != null) {
			mGLView.onResume();
		}
	}

	@Override
	public void showErrorDlg(String title, String msg) {
		// Any earlier dialog is dismissed so at most one error dialog is showing.
		if (mErrorDialog != null) {
			mErrorDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// The dialog cannot be cancelled; its only button finishes the activity.
		builder.setMessage(msg).setTitle(title).setCancelable(false).setIcon(0).setPositiveButton(mActivity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mActivity.finish();
			}
		});

		mErrorDialog = builder.create();
		mErrorDialog.show();
	}

	@Override
	public void dismissLoadingIndicator() {
		mLoadingIndicatorView.setVisibility(View.GONE);
		// Reveals the buttons and focus indicator that initNormalLayout hid.
		showButton();
	}

	@Override
	public void hideAllTextView() {
		if (mCurShowingNum != 0) {
			// Pre-decrementing hides the shown views from the last one down to index 0.
			while (--mCurShowingNum >= 0) {
				mTextViewList.get(mCurShowingNum).setVisibility(View.INVISIBLE);
			}
		}
		mIndicatorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTrackStart() {
		// Resetting the count makes the next showTextView calls reuse views from slot 0 rather
		// than adding new ones.
		mCurShowingNum = 0;
		mIndicatorLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTrackEnd() {
		// Hides every slot from the shown count to the end of the pool; e.g. with 5 views and 3
		// shown this round, indices 3 and 4 are hidden.
		int index = mCurShowingNum;
		while (index < mTextViewList.size()) {
			mTextViewList.get(index++).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void showTextView(final String text, final int left, final int top, final int width, final int height) {
		// View work is posted to the UI thread, and the count is read and advanced only inside
		// that runnable.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The pool grows by one only when every existing view is in use; e.g. with count 2
				// and 2 views a third is created, used, and the count becomes 3.
				if (mTextViewList.size() <= mCurShowingNum) {
					createNewTextView();
				}
				mTextViewList.get(mCurShowingNum).setVisibility(View.VISIBLE);

				// Position comes from the left and top margins in the RelativeLayout, with width
				// and height taken as given pixel sizes.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
				layoutParams.leftMargin = left;
				layoutParams.topMargin = top;
				mTextViewList.get(mCurShowingNum).setLayoutParams(layoutParams);
				mTextViewList.get(mCurShowingNum).setText(text);

				++mCurShowingNum;
			}
		});
	}

	private void createNewTextView() {
		TextView newTextView = new TextView(mActivity);
		newTextView.setTextColor(mActivity.getResources().getColor(R.color.black));
		newTextView.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
		newTextView.setGravity(Gravity.CENTER);
		// New views join the overlay, so they draw above the GL view as well.
		mUILayout.addView(newTextView);
		mTextViewList.add(newTextView);
	}

	private void getScreenSize() {
		DisplayMetrics metric = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Stored in application-wide static fields for other code to read.
		InVisionApplication.mScreenWidth = metric.widthPixels;
		InVisionApplication.mScreenHeight = metric.heightPixels;
	}

	private boolean checkGLVersion() {
		ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);

		ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		int version = configurationInfo.reqGlEsVersion;

		// reqGlEsVersion packs the major version in the upper 16 bits, so 0x20000 means OpenGL ES
		// 2.0; a device also passes on API level 15 or later whatever it reports.
		return ((version >= 0x20000) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1));
	}

	private void initGLView() {
		// Get the translucent parameter from Vuforia
		boolean translucent = Vuforia.requiresAlpha();
		// 16-bit depth buffer and no stencil buffer for the GL surface.
		int depthSize = 16;
		int stencilSize = 0;

		mGLView = new InVisionGLView(mActivity);
		mGLView.init(translucent, depthSize, stencilSize);

		// The renderer gets the controller, this UI and the handler, which is how tracking
		// messages and showTextView calls reach this class.
		mGLRender = new InVisionRender(mActivity, mUIController, this, mHandler);
		mGLView.setRenderer(mGLRender);

		mActivity.addContentView(mGLView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void initNormalLayout() {
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		mUILayout = (RelativeLayout) inflater.inflate(R.layout.activity_translate, null, false);

		// Views must be looked up before hideButton runs, since it uses every one of them.
		initMyUILayout();
		mActivity.addContentView(mUILayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Gets a reference to the loading indicator
		mLoadingIndicatorView = mUILayout.findViewById(R.id.loading_indicator);
		// Buttons stay hidden until loading finishes and dismissLoadingIndicator shows them.
		hideButton();
	}

	private void initMyUILayout() {
		mFlashBtn = (ImageView) mUILayout.findViewById(R.id.btnFlash);
		mEyeBtn = (ImageView) mUILayout.findViewById(R.id.btnEye);
		mDictionaryBtn = (ImageView) mUILayout.findViewById(R.id.btnDictionary);
		mVoiceBtn = (ImageView) mUILayout.findViewById(R.id.btnVoiceTranslate);
		mInfoBtn = (ImageView) mUILayout.findViewById(R.id.btnInfo);

		mFlashBtn.setOnClickListener(mMyViewClickListener);
		mEyeBtn.setOnTouchListener(mEyeViewTouchListener);
		mDictionaryBtn.setOnClickListener(mMyViewClickListener);
		mVoiceBtn.setOnClickListener(mMyViewClickListener);
		mInfoBtn.setOnClickListener(mMyViewClickListener);

		mIndicatorLayout = (RelativeLayout) mUILayout.findViewById(R.id.camera_focus_indicate);
	}

	private void hideButton() {
		mFlashBtn.setVisibility(View.GONE);
		mEyeBtn.setVisibility(View.GONE);
		mDictionaryBtn.setVisibility(View.GONE);
		mVoiceBtn.setVisibility(View.GONE);
		mInfoBtn.setVisibility(View.GONE);
		mIndicatorLayout.setVisibility(View.GONE);
	}

	private void showButton() {
		mFlashBtn.setVisibility(View.VISIBLE);
		mEyeBtn.setVisibility(View.VISIBLE);
		mDictionaryBtn.setVisibility(View.VISIBLE);
		mVoiceBtn.setVisibility(View.VISIBLE);
		mInfoBtn.setVisibility(View.VISIBLE);
		mIndicatorLayout.setVisibility(View.VISIBLE);
	}

	private void setFullscreen(boolean enabled) {
		Window win = mActivity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		
		if (enabled) {
			winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			mUILayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
		
		win.setAttributes(winParams);
	}

	private View.OnClickListener mMyViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnFlash:
				// The flag flips only when the camera reports success, so mFlash stays in step
				// with the actual torch state.
				boolean result = CameraDevice.getInstance().setFlashTorchMode(!mFlash);
				if (result) {
					mFlash = !mFlash;
				}
				break;
			case R.id.btnDictionary:
				Intent dictionaryIntent = new Intent();
				dictionaryIntent.setClass(mActivity.getApplicationContext(), BaiduDictionaryActivity.class);
				mActivity.startActivity(dictionaryIntent);
				break;
			case R.id.btnVoiceTranslate:
				Intent voiceIntent = new Intent();
				voiceIntent.setClass(mActivity.getApplicationContext(), VoiceTranslateActivity.class);
				mActivity.startActivity(voiceIntent);
				break;
			case R.id.btnInfo:
				Intent infoIntent = new Intent();
				infoIntent.setClass(mActivity.getApplicationContext(), AppInfoActivity.class);
				mActivity.startActivity(infoIntent);
				break;
			}
		}
	};

	private View.OnTouchListener mEyeViewTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Pressing the button sets the shared eye flag false and releasing it sets it true
				// again.
				InVisionApplication.mEyeOpen = false;
				break;
			}
			case MotionEvent.ACTION_UP: {
				InVisionApplication.mEyeOpen = true;
				break;
			}
			}
			// Returning true consumes ACTION_DOWN, which is needed for ACTION_UP to be delivered
			// to this listener.
			return true;
		}
	};

}
