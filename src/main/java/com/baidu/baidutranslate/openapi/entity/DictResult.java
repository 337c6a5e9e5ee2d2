/*
 * Dictionary result: the word and its languages, its Symbol entries with meanings, its inflected
 * forms and an error.
 */
package com.baidu.baidutranslate.openapi.entity;

import java.util.List;

/**
 * 字典结果; error_code 0 means success.
 */
public class DictResult {

    public String from;
    public String to;
    public String word_name;
    public List<Symbol> symbols;
    public Exchange exchange;
    public int error_code;
    public String error_msg;
}
