package com.baidu.baidutranslate.openapi.util;

import android.os.Environment;

import com.baidu.baidutranslate.openapi.TranslateClientConfig;

/**
 * 缓存目录帮助类
 */
public class CacheDirUtils {

    /**
     * The offline packages live under external storage; the config (which may be null) names no
     * directory of its own.
     */
    public static String getOfflineDir(TranslateClientConfig config) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/bdtrans/offline";
    }
}
