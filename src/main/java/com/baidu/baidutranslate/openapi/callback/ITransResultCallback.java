/*
 * Receives a TransResult, whose error_code tells success from failure.
 */
package com.baidu.baidutranslate.openapi.callback;

import com.baidu.baidutranslate.openapi.entity.TransResult;

/**
 * 翻译结果回调
 */
public interface ITransResultCallback {

    void onResult(TransResult result);
}
