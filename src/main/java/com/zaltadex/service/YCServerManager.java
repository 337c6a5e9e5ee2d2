/*
 * Connects an Android component to a bound tracking service over Binder and relays the service's
 * events to a single client callback. connectYCService starts and binds the service; on connection
 * the binder stub is registered under the context's class name and the client is notified.
 * Incoming Binder calls become Messages on a Handler tied to the creating thread's looper, or the
 * main looper, so processYCServiceClientCallback calls the client on that thread. Start, stop and
 * enable calls need a live connection and return early or fail softly without one. The control
 * mode combines a mouse flag file with the service's gesture switch.
 */
package com.zaltadex.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class YCServerManager {
	// Log info
	private static final String TAG = "YCServiceClient";
	/**
	 * Static, so it switches debug logging in showLog for every instance at once.
	 */
	private static boolean mbShowLog = true;
	/**
	 * Static and shared by all instances: a gesture 5 accepted by any manager blocks further
	 * gesture 5 events in all of them until the delayed reset message arrives.
	 */
	private static final AtomicBoolean mHandleEnable = new AtomicBoolean(true);

	// service result
	private static final int YC_SERVICE_FAIL = -1;
	/**
	 * connectYCService returns this when a service is already bound and SUCCESS when it has just
	 * asked Android to bind; FAIL comes only from startYCService when no service is bound.
	 */
	private static final int YC_SERVICE_EXIST = 0;
	private static final int YC_SERVICE_SUCCESS = 1;
	/**
	 * These three values are the only modes setYcControlMode acts on and the only ones
	 * getYcControlMode returns.
	 */
	public static final int YC_CONTROL_MODE_GESTURE = 0;
	public static final int YC_CONTROL_MODE_MOUSE = 1;
	public static final int YC_CONTROL_MODE_TP = 2;
	// The Context of the Activity
	private Context mContext = null;

	// Thread Handle
	private EventHandler mEventHandler = null;

	// Service binder interface
	private IYCServiceBinder.Stub mIYCServiceBinderImpl = null;

	// Callback Interface
	private IYCServiceCallback mServiceClientCallback = null;

	// Service
	private IYCService mService = null;
	private ServiceConnection mConnection = null;

	/**
	 * Key under which the binder stub is registered and later unregistered with the service, so
	 * both calls must use the same value.
	 */
	private String activityName;
	private static final String YC_TRACKERSERVICE = "com.zaltadex.YC_TRACKERSERVICE";

	// Handler message TYPE
	private static final int MSG_POSITION_CHANGED = 0;
	private static final int MSG_TRACKER_UPDATED = 1;
	private static final int MSG_IVHAND_UPDATED = 2;
	private static final int MSG_IVHAND_DETECT = 3;
	private static final int MSG_GESTURE_EVENT = 4;
	private static final int MSG_POSITION_EXT_EVENT = 5;
	private static final int MSG_TP_TOUCH_SCROLL = 6;
	private static final int MSG_TP_TOUCH_FLING = 8;
	private static final int MSG_TP_TOUCH_GESTURE = 9;
	private static final int MSG_DELAY_EVENT = 10;

	/**
	 * Returns false both when no service is bound and when the remote call throws, so false does
	 * not tell these apart from a stopped service.
	 */
	public boolean getServiceState() {
		boolean mState = false;
		if (mService != null) {
			try {
				mState = mService.getServiceState();
			} catch (RemoteException e) {
			}
		}
		return mState;
	}

	/**
	 * Each call builds a separate manager with its own handler, binder stub and connection;
	 * nothing is cached.
	 */
	public static YCServerManager getServerManager(Context mcontext) {
		return new YCServerManager(mcontext);
	}

	public boolean getGestureState() {
		boolean mState = false;
		if (mService != null) {
			try {
				mState = mService.getGestureState();
			} catch (RemoteException e) {
			}
		}
		return mState;
	}

	/**
	 * The handler is created before the binder stub, because the stub's methods post to
	 * mEventHandler as soon as the service calls them.
	 */
	public YCServerManager(Context mcontext) {
		// init private var
		mContext = mcontext;
		showLog("new YCServerManager");
		activityName = getRunningActivityName(mContext);
		// init handler
		initializeHandler();

		// init binder service
		mIYCServiceBinderImpl = new IYCServiceBinderImpl();

		// init connection
		mConnection = new ServiceConnection() {

			// Android delivers this on the main thread. The stub is registered before the client
			// is told, so events can flow as soon as the client reacts, for example by calling
			// startYCService.
			@Override
			public void onServiceConnected(ComponentName arg0, IBinder service) {
				showLog("YCService connected");

				// bind service
				mService = IYCService.Stub.asInterface(service);

				if (mService == null) {
					showLog("Out of service - service is null");
				} else {

					try {
						// register binder service call back
						mService.serviceRegisterCallback(activityName,
								mIYCServiceBinderImpl);

					} catch (RemoteException e) {
						showLog("Can not register callback: " + e.getMessage());
					}

					// notify onServiceConnected to service callback
					if (mServiceClientCallback != null)
						mServiceClientCallback.onServiceConnected();
				}
			}

			// stopYCService runs before mService is cleared, because it returns at once when
			// mService is null.
			@Override
			public void onServiceDisconnected(ComponentName arg0) {
				showLog("Service disconnected");

				// notify service dis-connected to callback
				if (mServiceClientCallback != null) {
					mServiceClientCallback.onServiceDisconnected();
				}

				stopYCService();
				mService = null;
			}
		};
	}

	/**
	 * Relies on the default Object.toString form of class name, then '@', then hash:
	 * "com.example.MainActivity@1a2b" gives "com.example.MainActivity". A toString without '@'
	 * makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
	 */
	private String getRunningActivityName(Context context) {
		String contextString = context.toString();
		return contextString.substring(0, contextString.indexOf("@"));
	}

	/**
	 * Binder calls arrive on binder threads, so the chosen looper decides where client callbacks
	 * run: the creating thread if it has a looper, otherwise the main thread.
	 */
	private void initializeHandler() {

		Looper looper = Looper.myLooper();

		if (looper != null) {

			mEventHandler = new EventHandler(this, looper);
			showLog("Initialized handler");

		} else {

			looper = Looper.getMainLooper();

			if (looper != null) {
				mEventHandler = new EventHandler(this, looper);
				showLog("Initialized handler");
			} else {
				mEventHandler = null;
				showLog("Can not create Handler - out of service");
			}
		}
	}

	private static void showLog(String msg) {
		if (mbShowLog == true)
			Log.d(TAG, msg);
	}

	/**
	 * Runs on the handler's looper thread. Each case reads the callback field under the manager's
	 * lock, so a concurrent unregister either happens before delivery or after it. Messages that
	 * arrive after the callback is cleared are dropped.
	 */
	private void processYCServiceClientCallback(int msgType, Object data,
			int arg1, int arg2) {

		switch (msgType) {

		case MSG_POSITION_CHANGED:
			synchronized (this) {

				if (mServiceClientCallback != null) {
					mServiceClientCallback.onPositionChanged(arg1, arg2);
				}
			}
			break;

		case MSG_TRACKER_UPDATED:
			synchronized (this) {

			}
			break;

		case MSG_IVHAND_UPDATED:
			synchronized (this) {

			}
			break;

		// data is the boxed boolean that onHandsDetected placed in obj, so the cast cannot fail
		// for messages from the stub.
		case MSG_IVHAND_DETECT:
			synchronized (this) {

				if (data != null && mServiceClientCallback != null) {
					boolean isDetected = (Boolean) data;
					mServiceClientCallback.onHandsDetected(isDetected);
				}
			}
			break;

		case MSG_GESTURE_EVENT:
			synchronized (this) {
				if (data != null && mServiceClientCallback != null) {
					int mGestureAction = (Integer) data;
					mServiceClientCallback.onGestureEvent(mGestureAction);
				}

			}
			break;
		case MSG_POSITION_EXT_EVENT:
			synchronized (this) {

				if (mServiceClientCallback != null) {
					mServiceClientCallback.onPositionChangedExt(arg1, arg2);

				}
			}
			break;
		// obj is the boxed action int and arg1/arg2 are the truncated coordinates set by
		// onTouchScroll. Unlike the hands and gesture cases there is no null check on data, which
		// is safe only because the stub always sets it.
		case MSG_TP_TOUCH_SCROLL: {
			synchronized (this) {

				if (mServiceClientCallback != null) {
					mServiceClientCallback.onTouchScroll((Integer) data, arg1,
							arg2);

				}
			}
		}
			break;

		case MSG_TP_TOUCH_FLING: {
			synchronized (this) {

				if (mServiceClientCallback != null) {
					mServiceClientCallback.onTouchFling(arg1, arg2);

				}
			}

		}
			break;
		case MSG_TP_TOUCH_GESTURE: {
			synchronized (this) {

				if (mServiceClientCallback != null) {
					mServiceClientCallback.onTouchGesture((Integer) data, arg1,
							arg2);

				}
			}

		}
			break;

		}
	}

	/**
	 * startService before bindService keeps the service running after this client unbinds, not
	 * only while it is bound.
	 */
	public int connectYCService() {
		synchronized (this) {
			int state = YC_SERVICE_SUCCESS;
			// check valid service
			if (mService != null) {
				showLog("YCService is already connected");
				if (mServiceClientCallback != null)
					mServiceClientCallback.onServiceReconnected();
				state = YC_SERVICE_EXIST;
			} else {
				// init bind intent to connect service
				Intent serviceIntent = new Intent(YC_TRACKERSERVICE);
				// Limits the implicit action intent to this app's own package, so only a service
				// declared in the same package can match.
				serviceIntent.setPackage(mContext.getPackageName());
				mContext.startService(serviceIntent);
				mContext.bindService(serviceIntent, mConnection,
						Context.BIND_AUTO_CREATE);
			}

			return state;
		}
	}

	/**
	 * Returns FAIL (-1) without a connection, otherwise the value from serviceStart. If
	 * serviceStart throws, the result stays 0; if only the tracker enable throws, the channel
	 * number is still returned.
	 */
	public int startYCService() {
		synchronized (this) {
			int channelNumber = 0;

			// check valid service
			if (mService == null) {
				return YC_SERVICE_FAIL;
			}

			// start service
			try {
				channelNumber = mService.serviceStart();
				serviceEnableTracker(true);

			} catch (RemoteException e) {
				e.printStackTrace();
			}

			showLog("YC Service start with code:" + channelNumber);
			return channelNumber;
		}
	}

	/**
	 * Order matters: stop the tracker and service, unregister the stub while mService is still
	 * set, then unbind and clear. The lock is reentrant, so the nested synchronized calls do not
	 * deadlock.
	 */
	public void disconnectYCService() {
		synchronized (this) {
			showLog("disconnectYCService");
			// stop service
			stopYCService();

			try {
				if (mService != null)
					mService.serviceUnregisterCallback(activityName,
							mIYCServiceBinderImpl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			// unbindService expects mConnection to have been bound through connectYCService;
			// Android throws IllegalArgumentException for a connection it does not know.
			if (mContext != null)
				mContext.unbindService(mConnection);

			mService = null;
			System.gc();
		}
	}

	public void stopYCService() {
		synchronized (this) {
			// check valid service
			if (mService == null) {
				showLog("stopYCService YC Service not initialized.");
				return;
			} else {
				// stop service
				try {
					// The tracker is disabled before the stop request. If disabling throws,
					// serviceStop is skipped, because both calls share one try block.
					serviceEnableTracker(false);
					mService.serviceStop();

				} catch (RemoteException e) {
					e.printStackTrace();
				}

				showLog("YC Service stoped.");
			}
		}
	}

	/**
	 * Returns silently when unbound. A RemoteException from the service is passed to the caller
	 * rather than caught here.
	 */
	public void serviceEnableTracker(boolean enabled) throws RemoteException {
		synchronized (this) {
			// check valid service
			if (mService == null) {
				showLog("serviceEnableTracker YC Service not initialized.");
				return;
			} else {
				// enable tracker service
				mService.serviceEnableTracker(enabled);
			}
		}
	}

	public void serviceEnableGesture(boolean enabled) throws RemoteException {
		synchronized (this) {
			// check valid service
			if (mService == null) {
				showLog("serviceEnableGesture YC Service not initialized.");
				return;
			} else {
				// enable gesture service
				mService.serviceEnableGesture(enabled);
			}
		}
	}

	/**
	 * Writes a single ASCII digit: "1" turns mouse control on and "0" turns it off. Errors are
	 * only printed, so the caller cannot tell whether the write succeeded.
	 */
	private void setYcMouseControl(boolean mMouse) {
		try (FileOutputStream fops = new FileOutputStream(
					"sys/class/ycnode/ycdev/mouseon")) {
			if (mMouse) {
				byte[] s = "1".getBytes();
				fops.write(s);
			} else {
				byte[] s = "0".getBytes();
				fops.write(s);
			}
			fops.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins every line with "\r\n", so the result is true only when the file holds exactly one
	 * line "1". For example, "1\n" gives "1\r\n" and true; "0\n", "1\n1\n" or a missing file give
	 * false.
	 */
	private boolean getYcMouseControl() {
		boolean mState = false;
		try (FileInputStream fis = new FileInputStream(
					"sys/class/ycnode/ycdev/mouseon")) {
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr, 4096);

			StringBuilder buffer = new StringBuilder();
			while (true) {
				String ch = br.readLine();
				if (ch == null)
					break;
				buffer.append(ch);
				buffer.append("\r\n");
			}

			String mValue = buffer.toString();

			if (mValue.equals("1\r\n")) {
				mState = true;
			} else {
				mState = false;
			}

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return mState;
	}

	/**
	 * The file write does not need a connection, but the gesture switch does, because
	 * serviceEnableGesture returns silently when unbound. Any value other than the three modes
	 * does nothing.
	 */
	public void setYcControlMode(int mode) {
		showLog("setYcControlMode " + mode);
		switch (mode) {
		case YC_CONTROL_MODE_MOUSE:
			setYcMouseControl(true);
			try {
				serviceEnableGesture(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		case YC_CONTROL_MODE_GESTURE:
			setYcMouseControl(false);
			try {
				serviceEnableGesture(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		case YC_CONTROL_MODE_TP:
			setYcMouseControl(false);
			try {
				serviceEnableGesture(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * The mouse file takes priority. Otherwise the service's gesture state decides, and an unbound
	 * service reads as not gesture, so the result falls back to TP.
	 */
	public int getYcControlMode() {
		int mState = YC_CONTROL_MODE_TP;
		boolean mbMousemode = getYcMouseControl();
		if (mbMousemode) {
			mState = YC_CONTROL_MODE_MOUSE;
		} else {
			if (getGestureState()) {
				mState = YC_CONTROL_MODE_GESTURE;

			}
		}
		return mState;
	}

	/**
	 * A second registration replaces the earlier callback and only logs an error. If a service is
	 * already bound, the new callback receives onServiceReconnected synchronously inside this
	 * call.
	 */
	public void registerYCServiceCallback(IYCServiceCallback cb) {
		synchronized (this) {
			showLog("Registered callback");
			if (mServiceClientCallback != null) {
				Log.e(TAG, "YCServiceCallback has already registered !!!");
			}

			// Set service callback
			mServiceClientCallback = cb;
			connectYCService();
		}
	}

	/**
	 * The callback is cleared before disconnecting, so messages still queued on the handler find
	 * no callback and are dropped. The cb argument is not compared with the registered one.
	 */
	public void unregisterYCServiceCallback(IYCServiceCallback cb) {
		synchronized (this) {
			showLog("UnRegistered callback");

			// unset service callback
			mServiceClientCallback = null;
			disconnectYCService();
		}
	}

	/**
	 * Its lock is the handler object itself, not the manager; the manager's lock is taken inside
	 * processYCServiceClientCallback.
	 */
	private class EventHandler extends Handler {
		private YCServerManager mServiceClient = null;

		public EventHandler(YCServerManager client, Looper looper) {
			super(looper);

			mServiceClient = client;
		}

		@Override
		public void handleMessage(Message msg) {
			// MSG_DELAY_EVENT is handled here and never reaches processYCServiceClientCallback,
			// because it only resets the shared gesture 5 gate.
			synchronized (this) {
				if (msg.what == MSG_DELAY_EVENT) {
					// delay elapsed, allow the next gesture 5 again
					mHandleEnable.set(true);
				} else if (mServiceClient != null) {
					mServiceClient.processYCServiceClientCallback(msg.what,
							msg.obj, msg.arg1, msg.arg2);
				}
			}
		}

	}

	/**
	 * Its methods run on Binder threads, so each one only packs its arguments into a Message and
	 * posts it. No client code runs on the Binder thread.
	 */
	public class IYCServiceBinderImpl extends IYCServiceBinder.Stub {

		@Override
		public void onPositionChanged(int x, int y) throws RemoteException {
			if (mEventHandler != null) {
				Message m = mEventHandler.obtainMessage(MSG_POSITION_CHANGED,
						x, y);
				mEventHandler.sendMessage(m);
			}
		}

		@Override
		public void onTrackerUpdate(byte[] silData) throws RemoteException {
			// mService is copied to a local variable, so a disconnect that clears the field
			// between the null check and the call cannot cause a null dereference.
			IYCService service = mService;
			if (mEventHandler != null && service != null) {
				int[] silNewData = service.serviceGetSilhoutteData(320, 240,
						320, 0, false);
				Message m = mEventHandler.obtainMessage(MSG_TRACKER_UPDATED,
						silNewData);
				mEventHandler.sendMessage(m);
			}
		}

		@Override
		public void onHandsDetected(boolean mDetected) throws RemoteException {
			if (mEventHandler != null) {
				Message m = mEventHandler.obtainMessage(MSG_IVHAND_DETECT,
						mDetected);
				mEventHandler.sendMessage(m);
			}
		}

		@Override
		public void onGestureEvent(int GestureAction) throws RemoteException {
			if (mEventHandler != null) {
				// compareAndSet lets exactly one caller through and schedules the reset 1000 ms
				// later. For example, a gesture 5 at 0 ms is delivered, one at 400 ms is dropped,
				// and one at 1100 ms is delivered after the reset at about 1000 ms.
				if (GestureAction == 5) {
					// gesture 5 is passed on at most once per second
					if (mHandleEnable.compareAndSet(true, false)) {
						Message m = mEventHandler.obtainMessage(
								MSG_GESTURE_EVENT, GestureAction);
						mEventHandler.sendMessage(m);

						mEventHandler.sendEmptyMessageDelayed(
								MSG_DELAY_EVENT, 1000);
					}
				} else {
					Message m = mEventHandler.obtainMessage(MSG_GESTURE_EVENT,
							GestureAction);
					mEventHandler.sendMessage(m);
				}
			}
		}

		@Override
		public void onPositionChangedExt(int x, int isEdged)
				throws RemoteException {
			if (mEventHandler != null) {
				Message m = mEventHandler.obtainMessage(
						MSG_POSITION_EXT_EVENT, x, isEdged);
				mEventHandler.sendMessage(m);
			}
		}

		@Override
		public void onTouchScroll(int action, float x, float y)
				throws RemoteException {
			if (mEventHandler != null) {
				// Float coordinates are cast to int, which truncates toward zero: 12.9 becomes 12
				// and -3.7 becomes -3. The action is boxed into obj so it fits alongside both
				// arguments.
				Message m = new Message();
				m.what = MSG_TP_TOUCH_SCROLL;
				m.obj = action;
				m.arg1 = (int) x;
				m.arg2 = (int) y;
				mEventHandler.sendMessage(m);
			}
		}

		@Override
		public void onTouchGesture(int action, float x, float y)
				throws RemoteException {

			if (mEventHandler != null) {
				Message m = new Message();
				m.what = MSG_TP_TOUCH_GESTURE;
				m.obj = action;
				m.arg1 = (int) x;
				m.arg2 = (int) y;
				mEventHandler.sendMessage(m);
			}
		}

		@Override
		public void onTouchFling(float x, float y) throws RemoteException {
			if (mEventHandler != null) {
				Message m = new Message();
				m.what = MSG_TP_TOUCH_FLING;
				m.arg1 = (int) x;
				m.arg2 = (int) y;
				mEventHandler.sendMessage(m);
			}

		}

	}

}
