/*
 * Renders one screen of the application to a PNG and prints its visible texts. HostedApp registers
 * the tracker service's binder before its own onCreate binds it. launch starts the local
 * translation server and publishes its URL before building the activity. It then lets the main
 * looper run for about a second so that answers arrive before anything is drawn, and draws every
 * window root into one bitmap the size of the activity's decor view.
 */
package com.zaltadex.invisiontranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.baidu.baidutranslate.openapi.c.TranslateRequest;
import com.zaltadex.service.YCService;
import com.zaltadex.stub.TranslateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part only. Starts one screen as Android would (-Dscreen=main, dictionary,
 * voice or info) against the replacement translation server on this machine, writes
 * target/screens/NAME.png and prints the texts it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = ScreenLauncher.HostedApp.class)
public class ScreenLauncher {

	/** The manifest's application, with the gesture service's binder handed to bindService as Android does. */
	public static class HostedApp extends IVApplication {
		@Override
		public void onCreate() {
			Intent intent = new Intent("com.zaltadex.YC_TRACKERSERVICE").setPackage(getPackageName());
			YCService service = Robolectric.buildService(YCService.class, intent).create().get();
			// Done before super.onCreate so that the bind made there already finds this binder.
			shadowOf(this).setComponentNameAndServiceForBindService(
					new ComponentName(this, YCService.class), service.onBind(intent));
			super.onCreate();
		}
	}

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("screen", "main");
		TranslateServer server = TranslateServer.start(0);
		System.setProperty(TranslateRequest.SERVER_PROPERTY, server.getUrl());
		// Any screen value other than main, dictionary or voice falls through to the info
		// activity.
		String cls = "main".equals(name) ? "InVisionTranslateActivity"
				: "dictionary".equals(name) ? "dictionary.baidutranlsate.BaiduDictionaryActivity"
				: "voice".equals(name) ? "voicetranslate.VoiceTranslateActivity" : "appinfo.AppInfoActivity";
		Class<? extends Activity> activityClass = Class.forName("com.zaltadex.invisiontranslate." + cls)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		// Fifty rounds of a 20 ms sleep plus looper idling, about a second, let answers from
		// worker threads post back and run.
		for (int i = 0; i < 50; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Roots are drawn in the order listed, so a later root paints over an earlier one.
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View view = WindowManagerGlobal.getInstance().getRootView(root);
			// Saving and restoring undoes the centring shift, so each root starts from the origin.
			int save = canvas.save();
			if (view != decor) {
				// Centres smaller windows: a 200 by 100 window on a 720 by 1280 bitmap is shifted
				// by (260, 590).
				canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
			}
			view.draw(canvas);
			canvas.restoreToCount(save);
			printTexts(view);
		}
		File file = new File("screens/" + name + ".png");
		// Creates the folder on the first run so that the stream can open.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getAbsolutePath());
		server.stop();
	}

	/**
	 * Walks depth first in child order; a hidden view returns at once, which skips its whole
	 * subtree.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
