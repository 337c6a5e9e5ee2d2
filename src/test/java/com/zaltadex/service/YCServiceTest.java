/*
 * Drives the tracker service through its client manager and through its raw binder interface, and
 * checks the events a client receives. connect registers the service's binder for the
 * application's bindService, then gets a manager and registers client, which writes each callback
 * as a short string into ev so that tests can assert on text. hand feeds one frame into
 * onTrackerUpdate and runs the main looper, and window finds the overlays the service added
 * through the window manager. Every test calls connect, since tearDown stops the service through
 * mgr and destroys svc.
 */
package com.zaltadex.service;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaltadex.animator.ClawView;
import com.zaltadex.core.InVisionHand;
import com.zaltadex.core.SilhouetteData;
import com.zaltadex.dot.DotView;
import com.zaltadex.gesture.GestureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YCServiceTest {
	/**
	 * Relative path where the control mode shows up, as read by node: 1 for mouse mode and 0 for
	 * the gesture and TP modes.
	 */
	static final File NODE = new File("sys/class/ycnode/ycdev/mouseon");
	final List<String> ev = new ArrayList<>();
	Application app = RuntimeEnvironment.getApplication();
	ServiceController<YCService> svc;
	YCServerManager mgr;

	/**
	 * fling logs only whether y is positive, so assertions do not depend on the exact speed.
	 */
	final IYCServiceCallback client = new IYCServiceCallback() {
		public void onServiceConnected() { ev.add("connected"); }
		public void onServiceDisconnected() {}
		public void onServiceReconnected() {}
		public void onPositionChanged(int x, int y) { ev.add("pos " + x + " " + y); }
		public void onPositionChangedExt(int x, int e) { ev.add("ext " + x + " " + e); }
		public void onHandsDetected(boolean d) { ev.add("hands " + d); }
		public void onGestureEvent(int g) { ev.add("gesture " + g); }
		public void onTouchScroll(int a, int x, int y) { ev.add("scroll"); }
		public void onTouchFling(int x, int y) { ev.add("fling " + x + " " + (y > 0)); }
		public void onTouchGesture(int a, int x, int y) { ev.add("touch " + a + " " + x + " " + y); }
	};

	/** The host's part: Android hands the service's binder to the client's bindService. */
	void connect() {
		// Reuses a controller that a test built earlier, so connect can follow direct binder calls
		// on the same service.
		if (svc == null) svc = Robolectric.buildService(YCService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, YCService.class), svc.get().onBind(new Intent()));
		mgr = YCServerManager.getServerManager(app);
		mgr.registerYCServiceCallback(client);
		// Runs the looper so that the connection callback has logged connected before the test
		// goes on.
		idle();
	}

	@After
	public void tearDown() {
		mgr.stopYCService();
		svc.destroy();
		idle();
	}

	static void idle() { shadowOf(getMainLooper()).idle(); }

	/** The depth camera's part: the engine reports one hand. */
	void hand(int code, int x0, int y0, int x1, int y1, int gesture) {
		InVisionHand h = new InVisionHand();
		h.regionRect.xMin = x0; h.regionRect.yMin = y0;
		h.regionRect.xMax = x1; h.regionRect.yMax = y1;
		h.gesture = gesture;
		svc.get().onTrackerUpdate(code, code == 0 ? 1 : 0, new InVisionHand[] {h}, null);
		idle();
	}

	/**
	 * The box spans y 100 to 140, so pos events carry its mid-height of 120, and x matches x0, as
	 * in pos 110 120.
	 */
	void hand(int x0, int x1) { hand(0, x0, 100, x1, 140, 0); }

	<T extends View> T window(Class<T> type) {
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
			if (type.isInstance(v)) return type.cast(v);
		return null;
	}

	boolean has(String e) { return ev.contains(e); }

	@Test
	public void handsBecomeDotGesturesPositionsAndReturnUntilServiceStops() {
		connect();
		assertTrue(has("connected"));
		assertEquals(0, mgr.startYCService());
		assertTrue(mgr.getServiceState());

		hand(100, 140);
		assertTrue(has("hands true"));
		assertNotNull(window(DotView.class));
		// Three frames, each 5 px further right, produce gesture 2 and ext 5 0 along with the
		// position of the last frame.
		hand(105, 145);
		hand(110, 150);
		assertTrue(has("gesture 2") && has("ext 5 0") && has("pos 110 120"));
		// Jumping to the box at x 280 to 320 gives gesture 7 with ext 0 2; the box at 0 to 40
		// gives gesture 6 with ext 0 1.
		hand(280, 320);
		assertTrue(has("gesture 7") && has("ext 0 2"));
		hand(0, 40);
		assertTrue(has("gesture 6") && has("ext 0 1"));

		ev.clear();
		// Code 30 twice in a row fires gesture 5 only once; after a second of looper time the same
		// code fires it again, so repeats are held off by time.
		hand(0, 100, 100, 140, 140, 30);
		hand(0, 100, 100, 140, 140, 30);
		assertEquals(Collections.singletonList("gesture 5"), ev);
		ShadowLooper.idleMainLooper(1, SECONDS);
		hand(0, 100, 100, 140, 140, 30);
		assertEquals(2, Collections.frequency(ev, "gesture 5"));

		// Holding this box brings up the claw overlay at once but fires gesture 8 only after two
		// seconds.
		hand(0, 280, 200, 320, 240, 0);
		assertNotNull(window(ClawView.class));
		assertFalse(has("gesture 8"));
		ShadowLooper.idleMainLooper(2, SECONDS);
		idle();
		assertTrue(has("gesture 8"));

		hand(-9992, 0, 0, 0, 0, 0);
		assertTrue(has("hands false"));
		assertNull(window(DotView.class));
		assertNull(window(ClawView.class));

		// Once stopped, frames produce no events, and starting again while unbound does not bring
		// them back either.
		mgr.stopYCService();
		assertFalse(mgr.getServiceState());
		ev.clear();
		hand(100, 140);
		assertTrue(ev.isEmpty());
		mgr.startYCService();
		svc.unbind();
		hand(100, 140);
		assertTrue(ev.isEmpty());
		// bound again, start opens the camera again
		svc.bind();
		mgr.startYCService();
		hand(100, 140);
		assertTrue(has("hands true"));
	}

	@Test
	public void handEventsReachOnlyTheNewestLiveClient() throws Exception {
		// Built before connect so that the dying client registers first, directly through the
		// binder interface.
		svc = Robolectric.buildService(YCService.class).create();
		IYCService service = IYCService.Stub.asInterface(svc.get().onBind(new Intent()));
		service.serviceStart();
		hand(100, 140);
		// a client registered first whose process then dies (the host's part: its death notice)
		IBinder.DeathRecipient[] death = new IBinder.DeathRecipient[1];
		// Keeps the recipient the service links, so the test can fire the client's death by hand.
		Binder dying = new Binder() {
			@Override
			public void linkToDeath(DeathRecipient recipient, int flags) { death[0] = recipient; }
		};
		service.serviceRegisterCallback("dying", new IYCServiceBinder.Default() {
			@Override
			public IBinder asBinder() { return dying; }
		});
		connect();
		death[0].binderDied();
		// With the first client dead, the manager's client still receives positions.
		hand(105, 145);
		assertTrue(has("pos 105 120"));

		// a second client under the same name; the first one leaves
		YCServerManager first = mgr;
		mgr = YCServerManager.getServerManager(app);
		mgr.registerYCServiceCallback(client);
		idle();
		first.unregisterYCServiceCallback(client);
		mgr.startYCService();
		ev.clear();
		hand(110, 150);
		assertTrue(has("pos 110 120"));
	}

	@Test
	public void trackerShowsCameraPreviewFedWithSilhouette() {
		connect();
		mgr.startYCService();
		idle();
		ImageView preview = window(ImageView.class);
		assertNotNull(preview);
		// Index 321 is row 1, column 1 for rows 320 pixels wide, which is the pixel read back from
		// the preview.
		YCService.mSilhouetteData = new SilhouetteData(320, 240, 320, 0, false);
		YCService.mSilhouetteData.pBuffer[321] = Color.RED;
		hand(100, 140);
		hand(100, 140);
		assertEquals(Color.RED, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1));
		mgr.stopYCService();
		idle();
		assertNull(window(ImageView.class));
	}

	@Test
	public void draggingDotSendsItsPosition() {
		connect();
		mgr.startYCService();
		hand(100, 140);
		View dot = window(DotView.class);
		// A down at (5, 5) followed by a move to (100, 200) sends the offset 95 195.
		dot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		dot.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 100, 200, 0));
		idle();
		assertTrue(has("pos 95 195"));
	}

	/**
	 * Down time shared by every event of one touch stream.
	 */
	long t0;

	/**
	 * dt sets the spacing between events that the speed and hold checks see.
	 */
	void touch(View v, int action, double x, double y, int dt) {
		v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + dt, action, (float) x, (float) y, 0));
		idle();
	}

	/**
	 * Sends down, a move at the midpoint and up, 10 ms apart; equal end points make a tap.
	 */
	void swipe(View v, int x0, int y0, int x1, int y1) {
		t0 = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, x0, y0, 0);
		touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 10);
		touch(v, MotionEvent.ACTION_UP, x1, y1, 20);
	}

	@Test
	@Config(qualifiers = "w1024dp-h768dp")
	public void gestureModeTouchPadTurnsTouchesIntoEvents() {
		connect();
		mgr.setYcControlMode(YCServerManager.YC_CONTROL_MODE_GESTURE);
		idle();
		View pad = window(GestureView.class);

		// ring around (250, 384): counterclockwise from 0 to 80 degrees (1), then back (2)
		t0 = SystemClock.uptimeMillis();
		touch(pad, MotionEvent.ACTION_DOWN, 350, 384, 0);
		// Up to 80 degrees the angle rises; from 90 to 150 it maps back down from 70 to 10, so the
		// finger returns along the ring.
		for (int a = 10; a <= 150; a += 10) {
			double r = Math.toRadians(a <= 80 ? a : 160 - a);
			// Screen y grows downward, so subtracting the sine moves counterclockwise as seen on
			// screen.
			touch(pad, MotionEvent.ACTION_MOVE, 250 + 100 * Math.cos(r), 384 - 100 * Math.sin(r), a);
		}
		touch(pad, MotionEvent.ACTION_UP, 350, 384, 160);
		assertTrue(has("touch 0 350 384") && has("scroll"));
		assertEquals(1, Collections.frequency(ev, "gesture 1"));
		assertEquals(1, Collections.frequency(ev, "gesture 2"));
		assertTrue(ev.indexOf("gesture 1") < ev.indexOf("gesture 2"));

		ev.clear();
		swipe(pad, 800, 100, 800, 100);
		assertEquals(Collections.singletonList("gesture 5"), ev);
		// The first second separates the coming press from the tap, and holding the press for a
		// second gives gesture 4.
		ShadowLooper.idleMainLooper(1, SECONDS);
		t0 = SystemClock.uptimeMillis();
		touch(pad, MotionEvent.ACTION_DOWN, 800, 100, 0);
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertTrue(has("gesture 4"));
		// A 200 px swipe to the right gives gesture 3, and a 200 px swipe down gives a fling with
		// positive y.
		swipe(pad, 600, 100, 800, 100);
		assertTrue(has("gesture 3"));
		swipe(pad, 600, 100, 600, 300);
		assertTrue(has("fling 0 true"));
	}

	String node() throws Exception { return new String(Files.readAllBytes(NODE.toPath())); }

	@Test
	public void controlModesSwitchMouseNodeAndGestures() throws Exception {
		// The node's folders must exist for the mode switch to write the node.
		NODE.getParentFile().mkdirs();
		try {
			connect();
			mgr.setYcControlMode(YCServerManager.YC_CONTROL_MODE_MOUSE);
			idle();
			assertEquals("1", node());
			assertEquals(YCServerManager.YC_CONTROL_MODE_MOUSE, mgr.getYcControlMode());
			assertNull(window(GestureView.class));
			mgr.setYcControlMode(YCServerManager.YC_CONTROL_MODE_GESTURE);
			idle();
			assertEquals("0", node());
			assertEquals(YCServerManager.YC_CONTROL_MODE_GESTURE, mgr.getYcControlMode());
			assertNotNull(window(GestureView.class));
			mgr.setYcControlMode(YCServerManager.YC_CONTROL_MODE_TP);
			idle();
			assertEquals("0", node());
			assertEquals(YCServerManager.YC_CONTROL_MODE_TP, mgr.getYcControlMode());
			assertNull(window(GestureView.class));
		} finally {
			// Deletes the node and each folder up to sys, where the relative path ends; delete
			// leaves non-empty folders in place.
			for (File f = NODE; f != null; f = f.getParentFile()) f.delete();
		}
	}
}
