/*
 * Checked detection error that wraps the detector library's own exception as its cause.
 */
package com.baidu.baidutranslate.openapi.langdetect;

/**
 * 语种检测失败
 */
public class LangDetectException extends Exception {

    public LangDetectException(String message, Throwable cause) {
        super(message, cause);
    }
}
