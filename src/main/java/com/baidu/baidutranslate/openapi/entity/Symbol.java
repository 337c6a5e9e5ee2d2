/*
 * Phonetic spellings of a word, plus its DictMean entries per part of speech.
 */
package com.baidu.baidutranslate.openapi.entity;

import java.util.List;

/**
 * 音标及其释义
 */
public class Symbol {

    public String ph_zh;
    public String ph_am;
    public String ph_en;
    public List<DictMean> dict_means;
}
