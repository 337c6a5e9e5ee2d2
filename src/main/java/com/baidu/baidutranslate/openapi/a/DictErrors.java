/*
 * Builds a DictResult that carries only an error code and the message ErrorMessages gives for it;
 * OnlineTranslator uses it for failed or unparseable dictionary requests.
 */
package com.baidu.baidutranslate.openapi.a;

import com.baidu.baidutranslate.openapi.c.ErrorMessages;
import com.baidu.baidutranslate.openapi.entity.DictResult;

/**
 * 构造错误结果
 */
public class DictErrors {

    public static DictResult errorDictResult(int errorCode) {
        DictResult result = new DictResult();
        result.error_code = errorCode;
        result.error_msg = ErrorMessages.getMessage(errorCode);
        return result;
    }

}
