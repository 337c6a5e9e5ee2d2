/*
 * Checks which keys the device receives for a sequence of hand reports once the application is
 * connected to the tracker service. DeviceInput replaces the input manager and records each key-up
 * in sKeys. hand feeds one frame to onTrackerUpdate and runs the looper, and expect waits for a
 * key and then clears the record. The key a frame causes depends on the frames before it, so the
 * calls must keep this order.
 */
package com.zaltadex.invisiontranslate;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.input.InputManagerGlobal;
import android.os.IBinder;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.zaltadex.core.InVisionHand;
import com.zaltadex.service.IYCService;
import com.zaltadex.service.YCService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GestureAppTest.DeviceInput.class)
public class GestureAppTest {
    /**
     * Static because the shadow class has no link to the test instance; copy-on-write because keys
     * may arrive on another thread while expect reads.
     */
    static final List<Integer> sKeys = new CopyOnWriteArrayList<>();

    /** The device's input: records the keys injected into it. */
    @Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
    public static class DeviceInput extends ShadowInputManagerGlobal {
        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            KeyEvent key = (KeyEvent) event;
            // Only key-ups are kept, so one press counts once instead of as a down and an up.
            if (key.getAction() == KeyEvent.ACTION_UP) sKeys.add(key.getKeyCode());
            return true;
        }
    }

    ServiceController<YCService> svc;

    /**
     * Running the looper after each frame lets the work that frame posts finish before the next
     * frame arrives.
     */
    void hand(int x0, int y0, int x1, int y1, int gesture) {
        InVisionHand h = new InVisionHand();
        h.regionRect.xMin = x0; h.regionRect.yMin = y0;
        h.regionRect.xMax = x1; h.regionRect.yMax = y1;
        h.gesture = gesture;
        svc.get().onTrackerUpdate(0, 1, new InVisionHand[] {h}, null);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the injected key; no other key may come with it. */
    static void expect(int key) throws InterruptedException {
        // Polls at most 100 times at 20 ms, about two seconds.
        for (int i = 0; i < 100 && !sKeys.contains(key); i++) Thread.sleep(20);
        // distinct folds repeats of the key together, so it may be injected more than once, but
        // any other key, or none at all, fails.
        assertEquals(Arrays.asList(key), Arrays.asList(sKeys.stream().distinct().toArray()));
        sKeys.clear();
    }

    @Test
    public void appConnectsStartsServiceAndNavigatesByGestures() throws Exception {
        IVApplication app = (IVApplication) RuntimeEnvironment.getApplication();
        svc = Robolectric.buildService(YCService.class).create();
        IBinder binder = svc.get().onBind(new Intent());
        shadowOf(getMainLooper()).idle();
        // The host's part: the application bound the service when it started; Android now hands
        // the service's binder to that connection.
        shadowOf(app).getBoundServiceConnections().get(0)
                .onServiceConnected(new ComponentName(app, YCService.class), binder);
        IYCService service = IYCService.Stub.asInterface(binder);
        assertTrue(service.getServiceState());

        hand(140, 100, 180, 140, 0);
        // The first frame only sets the starting position; whatever it causes is discarded.
        sKeys.clear();
        // Two 5 px steps to the left, from x 140 to 130, read as a leftward move.
        hand(135, 100, 175, 140, 0);
        hand(130, 100, 170, 140, 0);
        expect(KeyEvent.KEYCODE_DPAD_LEFT); // gesture 1
        hand(135, 100, 175, 140, 0);
        hand(140, 100, 180, 140, 0);
        expect(KeyEvent.KEYCODE_DPAD_RIGHT); // 2
        hand(140, 100, 180, 140, 30);
        expect(KeyEvent.KEYCODE_DPAD_CENTER); // 5
        // Idling for two seconds lets the timed action at this box run out before the key is
        // checked.
        hand(280, 200, 320, 240, 0); // return button, 8 at its arc end
        ShadowLooper.idleMainLooper(2, SECONDS);
        shadowOf(getMainLooper()).idle();
        expect(KeyEvent.KEYCODE_BACK);

        service.serviceStop();
        svc.destroy();
    }
}
