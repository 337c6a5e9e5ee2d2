/*
 * Turns each translation or dictionary request into exactly one parsed result object for the
 * caller's callback. Every public method forwards the stored context and appId, together with
 * query, from and to, to the matching TranslateRequest call, along with an anonymous
 * ResponseHandler. On success the handler logs the raw response and parses it with
 * TransResultParser or DictResultParser. If parsing returns null, the handler substitutes an error
 * result. On failure a SocketTimeoutException becomes error code 7340134 and anything else becomes
 * 7340135, so each branch of each handler ends in a single callback.onResult call.
 */
package com.baidu.baidutranslate.openapi;

import android.content.Context;

import com.baidu.baidutranslate.openapi.a.DictErrors;
import com.baidu.baidutranslate.openapi.a.DictResultParser;
import com.baidu.baidutranslate.openapi.a.TransResultParser;
import com.baidu.baidutranslate.openapi.c.TranslateRequest;
import com.baidu.baidutranslate.openapi.util.Logger;
import com.baidu.baidutranslate.openapi.callback.IDictResultCallback;
import com.baidu.baidutranslate.openapi.callback.ITransResultCallback;
import com.baidu.baidutranslate.openapi.entity.DictResult;
import com.baidu.baidutranslate.openapi.entity.TransResult;
import com.baidu.baidutranslate.openapi.http.ResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.Header;

/**
 * 在线翻译接口
 */
public class OnlineTranslator {

    /**
     * Kept for the lifetime of this object and passed to every TranslateRequest call, cancel
     * included.
     */
    private Context context;
    /**
     * Sent unchanged with every request; nothing here checks it.
     */
    private String appId;

    public OnlineTranslator(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * 取消请求
     */
    public void cancel() {
        try {
            // Any Exception thrown while cancelling is caught and ignored, so cancel does not
            // propagate it to the caller.
            TranslateRequest.cancel(context);
        } catch (Exception e) {
        }
    }

    /**
     * 普通翻译
     * 
     * @param query 待翻译的文本
     * @param from 语言（英文缩写：如 en）
     * @param to 目标语言（英文缩写：如 zh）
     * @param callback 结果回调接口，用于接收翻译结果
     */
    public void translate(String query, String from, String to, final ITransResultCallback callback) {
        TranslateRequest.translate(context, appId, query, from, to,
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Logger.log("OnlineTrans-> response:" + responseString);
                        // parseTransResult returns null only for a null body or malformed JSON. A
                        // server-side error still yields a non-null result with its own
                        // error_code, which is passed through unchanged.
                        TransResult result = TransResultParser.parseTransResult(responseString);
                        if (null != result) {
                            callback.onResult(result);
                        } else {
                            // An unparseable body is reported with 7340135, the same code as a
                            // non-timeout network failure, so the caller cannot tell the two apart
                            // by code alone.
                            callback.onResult(TransResultParser.errorResult(7340135));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                            Throwable throwable) {
                        // The instanceof test already rejects null. Only a socket timeout gets
                        // 7340134; HTTP error statuses, other exceptions and a null throwable all
                        // fall to 7340135.
                        if (null != throwable && throwable instanceof SocketTimeoutException) {
                            callback.onResult(TransResultParser.errorResult(7340134));
                        } else {
                            callback.onResult(TransResultParser.errorResult(7340135));
                        }
                    }

                });
    }

    public void translateV2(String query, String from, String to, final ITransResultCallback callback){
        // Same response handling as translate, but sent through TranslateRequest.translateV2. The
        // two handlers must be changed together if the error mapping changes.
        TranslateRequest.translateV2(context, appId, query, from, to,
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Logger.log("OnlineTrans-> response:" + responseString);
                        TransResult result = TransResultParser.parseTransResult(responseString);
                        if (null != result) {
                            callback.onResult(result);
                        } else {
                            callback.onResult(TransResultParser.errorResult(7340135));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        if (null != throwable && throwable instanceof SocketTimeoutException) {
                            callback.onResult(TransResultParser.errorResult(7340134));
                        } else {
                            callback.onResult(TransResultParser.errorResult(7340135));
                        }
                    }

                });
    }

    /**
     * 中译英或英译中字典服务
     * 
     * @param query 待查询的文本
     * @param from 语言（英文缩写：如 en）
     * @param to 目标语言（英文缩写：如 zh）
     * @param callback 结果回调接口，用于接收查询的结果
     */
    public void lookup(String query, String from, String to, final IDictResultCallback callback) {
        TranslateRequest.lookup(context, appId, query, from, to,
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Logger.log("OnlineTrans-> response:" + responseString);
                        // parseDictResult returns a result with error_code set for a server error
                        // or for a pair other than zh→en or en→zh. It returns null only for a null
                        // body or a parse exception.
                        DictResult result = DictResultParser.parseDictResult(responseString);
                        if (null != result) {
                            callback.onResult(result);
                        } else {
                            // Unlike the translation methods, an unparseable dictionary body gets
                            // its own code, 7340136, separate from the 7340135 used for network
                            // failures.
                            callback.onResult(DictErrors.errorDictResult(7340136));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                            Throwable throwable) {
                        if (null != throwable && throwable instanceof SocketTimeoutException) {
                            callback.onResult(DictErrors.errorDictResult(7340134));
                        } else {
                            callback.onResult(DictErrors.errorDictResult(7340135));
                        }
                        // The stack trace is printed only after the callback has already run.
                        if (null != throwable) throwable.printStackTrace();
                    }

                });
    }
    /**
     * 中译英或英译中字典服务V2
     *
     * @param query 待查询的文本
     * @param from 语言（英文缩写：如 en）
     * @param to 目标语言（英文缩写：如 zh）
     * @param callback 结果回调接口，用于接收查询的结果
     */
    public void lookupV2(String query, String from, String to, final IDictResultCallback callback) {
        TranslateRequest.lookupV2(context, appId, query, from, to,
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Logger.log("OnlineTrans-> response:" + responseString);
                        DictResult result = DictResultParser.parseDictResult(responseString);
                        if (null != result) {
                            callback.onResult(result);
                        } else {
                            callback.onResult(DictErrors.errorDictResult(7340136));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        // Unlike lookup, this logs the HTTP status and prints the stack trace
                        // before notifying the callback; the resulting codes are the same.
                        Logger.log("OnlineTrans-> onFailure:" + statusCode);
                        if (null != throwable) throwable.printStackTrace();
                        if (null != throwable && throwable instanceof SocketTimeoutException) {
                            callback.onResult(DictErrors.errorDictResult(7340134));
                        } else {
                            callback.onResult(DictErrors.errorDictResult(7340135));
                        }

                    }

                });
    }

}
