package com.baidu.baidutranslate.openapi.util;

import android.os.AsyncTask;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 帮助类
 */
public class IoUtils {

    /**
     * Cancels the task if there is one, interrupting it if it is running.
     */
    public static void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
