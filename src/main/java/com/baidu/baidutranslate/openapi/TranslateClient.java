package com.baidu.baidutranslate.openapi;

import android.content.Context;

import com.baidu.baidutranslate.openapi.callback.ITransResultCallback;
import com.baidu.baidutranslate.openapi.util.Logger;

/**
 * 翻译客户端: translate goes to the online service through OnlineTranslator.
 */
public class TranslateClient {

    private TranslateClientConfig config;
    private OnlineTranslator onlineTranslator;

    public TranslateClient(Context context, String apiKey) {
        onlineTranslator = new OnlineTranslator(context, apiKey);
    }

    /**
     * 开关SDK日志
     */
    public static void enableLog(boolean enable) {
        Logger.setEnabled(enable);
    }

    public void setConfig(TranslateClientConfig config) {
        this.config = config;
    }

    /**
     * 在线翻译, the result comes to callback on the main thread.
     */
    public void translate(String query, String from, String to, ITransResultCallback callback) {
        onlineTranslator.translate(query, from, to, callback);
    }
}
