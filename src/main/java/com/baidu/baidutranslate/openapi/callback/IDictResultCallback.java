/*
 * Receives a DictResult, whose error_code tells success from failure.
 */
package com.baidu.baidutranslate.openapi.callback;

import com.baidu.baidutranslate.openapi.entity.DictResult;

/**
 * 字典结果回调
 */
public interface IDictResultCallback {

    void onResult(DictResult result);
}
