package com.baidu.baidutranslate.openapi.entity;

/**
 * 余额信息; the other fields are set only when error is 0.
 */
public class QuotaInfo {

    public int error;
    public String start;
    public String end;
    public String desc;
    public int device_count;
    public int cur_count;
}
