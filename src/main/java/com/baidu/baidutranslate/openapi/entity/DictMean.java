/*
 * One part of speech together with the list of its meanings.
 */
package com.baidu.baidutranslate.openapi.entity;

import java.util.List;

/**
 * 词性及其释义
 */
public class DictMean {

    public String part;
    public List<String> means;
}
