/*
 * Reads a quota JSON object into a QuotaInfo. The error field is always read; the start, end, desc
 * and count fields are read only when error is 0. Malformed JSON returns null.
 */
package com.baidu.baidutranslate.openapi.a;

import com.baidu.baidutranslate.openapi.entity.QuotaInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额解析帮助类
 */
public class QuotaParser {

    public static QuotaInfo parseStatus(String json) {
        QuotaInfo quotaInfo;
        try {
            quotaInfo = new QuotaInfo();
            JSONObject object = new JSONObject(json);
            quotaInfo.error = object.optInt("error");
            // With a non-zero error the remaining fields keep their defaults. For example,
            // {"error":2,"cur_count":5} leaves cur_count unset.
            if (quotaInfo.error == 0) {
                quotaInfo.start = object.optString("start");
                quotaInfo.end = object.optString("end");
                quotaInfo.desc = object.optString("desc");
                quotaInfo.device_count = object.optInt("device_count");
                quotaInfo.cur_count = object.optInt("cur_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            quotaInfo = null;
        }
        return quotaInfo;
    }
}
