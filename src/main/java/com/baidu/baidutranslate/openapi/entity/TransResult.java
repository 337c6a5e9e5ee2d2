/*
 * Result of one translation: languages, source text, translated text and an error code with its
 * message.
 */
package com.baidu.baidutranslate.openapi.entity;

/**
 * 翻译结果; error_code 0 means success.
 */
public class TransResult {

    public String from;
    public String to;
    public String query;
    public String trans_result;
    public int error_code;
    public String error_msg;
}
