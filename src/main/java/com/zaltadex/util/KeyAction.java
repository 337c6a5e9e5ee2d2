package com.zaltadex.util;

import android.app.Instrumentation;
import android.content.Context;
import android.view.KeyEvent;

/**
 * Injects a key press (down and up) as the device's input would, on a thread of its own:
 * Instrumentation refuses to inject from the main thread.
 */
public class KeyAction {

    public static void doUpKeyAction(Context context) {
        sendKey(KeyEvent.KEYCODE_DPAD_UP);
    }

    public static void doDownKeyAction(Context context) {
        sendKey(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    public static void doLeftKeyAction(Context context) {
        sendKey(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    public static void doRightKeyAction(Context context) {
        sendKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    public static void doCenterKeyAction(Context context) {
        sendKey(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    public static void doBackAction(Context context) {
        sendKey(KeyEvent.KEYCODE_BACK);
    }

    private static void sendKey(final int keyCode) {
        new Thread() {
            @Override
            public void run() {
                new Instrumentation().sendKeyDownUpSync(keyCode);
            }
        }.start();
    }
}
