/*
 * Inflected forms of a word, held as one list of strings for each kind of form.
 */
package com.baidu.baidutranslate.openapi.entity;

import java.util.List;

/**
 * 词形变化
 */
public class Exchange {

    public List<String> word_er;
    public List<String> word_est;
    public List<String> word_ing;
    public List<String> word_past;
    public List<String> word_done;
    public List<String> word_pl;
    public List<String> word_third;
}
