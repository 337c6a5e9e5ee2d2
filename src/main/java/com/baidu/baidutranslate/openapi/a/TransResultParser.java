/*
 * Converts between translation responses and TransResult objects. parseTransResult reads a
 * response string. errorResult and errorResultWithMessage build the failure results that
 * OnlineTranslator hands to its callbacks. toJson serializes a result back to JSON, writing either
 * the error fields or trans_result but never both.
 */
package com.baidu.baidutranslate.openapi.a;

import android.text.TextUtils;

import com.baidu.baidutranslate.openapi.c.ErrorMessages;
import com.baidu.baidutranslate.openapi.entity.TransResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻译结果帮助类
 */
public class TransResultParser {

    /**
     * 构造错误结果
     * 
     * @param errorCode 错误码
     * @return TransResult
     */
    public static TransResult errorResult(int errorCode) {
        TransResult result = new TransResult();
        result.error_code = errorCode;
        // The message is looked up from ErrorMessages by code, whereas errorResultWithMessage
        // stores the message it is given verbatim.
        result.error_msg = ErrorMessages.getMessage(errorCode);
        return result;
    }

    /**
     * 构造错误结果
     * 
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @return TransResult
     */
    public static TransResult errorResultWithMessage(int errorCode, String errorMsg) {
        TransResult result = new TransResult();
        result.error_code = errorCode;
        result.error_msg = errorMsg;
        return result;
    }

    /**
     * TransResult to Json
     * 
     * @return Json
     */
    public static String toJson(TransResult transResult) {
        if (null == transResult) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", transResult.from);
            object.put("to", transResult.to);
            object.put("query", transResult.query);
            // A non-zero error_code selects the error shape. An empty error_msg is filled from
            // ErrorMessages and written back into transResult, so this call modifies its argument.
            if (transResult.error_code != 0) {
                object.put("error_code", transResult.error_code);
                if (TextUtils.isEmpty(transResult.error_msg)) {
                    transResult.error_msg = ErrorMessages.getMessage(transResult.error_code);
                }
                object.put("error_msg", transResult.error_msg);
            } else {
                object.put("trans_result", transResult.trans_result);
            }
        } catch (JSONException e) {
            // If a put fails, the fields added so far are still serialized.
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 解析翻译结果
     * 
     * @return TransResult
     */
    public static TransResult parseTransResult(String json) {
        if (null == json) {
            return null;
        }
        try {
            TransResult transResult = new TransResult();

            JSONObject object = new JSONObject(json);
            int error_code = object.optInt("error_code");
            // Error responses still copy from, to and query so the caller can see what failed.
            if (error_code != 0) { // 错误
                transResult.error_code = error_code;
                transResult.error_msg = object.optString("error_msg");
                transResult.from = object.optString("from");
                transResult.to = object.optString("to");
                transResult.query = object.optString("query");
            } else { // 翻译成功
                transResult.from = object.optString("from");
                transResult.to = object.optString("to");
                JSONArray array = object.optJSONArray("trans_result");
                // An array trans_result holds one src/dst object per segment, joined with
                // newlines. For example, [{"src":"a","dst":"b"},{"src":"c","dst":"d"}] gives query
                // "a\nc" and trans_result "b\nd".
                if (array != null) { // 是数组，逐条拼接结果
                    StringBuilder queryBuilder = new StringBuilder();
                    StringBuilder transResBuilder = new StringBuilder();
                    JSONObject item;
                    for (int i = 0; i < array.length(); i++) {
                        item = array.optJSONObject(i);
                        if (null != item) {
                            if (i != 0) { // 不是第一个换行
                                transResBuilder.append('\n');
                                queryBuilder.append('\n');
                            }
                            queryBuilder.append(item.optString("src"));
                            transResBuilder.append(item.optString("dst"));
                        }
                    }
                    transResult.query = queryBuilder.toString();
                    transResult.trans_result = transResBuilder.toString();
                } else { // 不是数组，直接读取字段
                    // Without an array, query and trans_result are read directly as plain strings.
                    transResult.query = object.optString("query");
                    transResult.trans_result = object.optString("trans_result");
                }
            }
            return transResult;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
