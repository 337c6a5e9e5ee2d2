/*
 * TranslateRequest calls onSuccess for a 2xx status with no exception and onFailure otherwise,
 * once per request unless it is cancelled.
 */
package com.baidu.baidutranslate.openapi.http;

import org.apache.http.Header;

/**
 * 网络请求结果回调, called on the main thread.
 */
public abstract class ResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    public abstract void onFailure(int statusCode, Header[] headers, String responseString,
            Throwable throwable);
}
