/*
 * Parses a JSON array of language descriptors into LanguageInfo objects, each holding a folder, a
 * type and a list of required strings.
 */
package com.baidu.baidutranslate.openapi.a;

import com.baidu.baidutranslate.openapi.entity.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻译支持语种列表解析帮助类
 */
public class LanguageListParser {

    /**
     * 解析翻译支持列表
     */
    public static List<LanguageInfo> parseLanguages(String json) {
        // Stays null when the text cannot be parsed as a JSON array, so bad input yields null
        // rather than an empty list.
        List<LanguageInfo> languages = null;
        try {
            JSONArray array = new JSONArray(json);
            languages = new ArrayList<LanguageInfo>();
            LanguageInfo language;
            for (int i = 0, size = array == null ? 0 : array.length(); i < size; i++) {
                language = parseLanguage(array.optJSONObject(i));
                if (null != language) {
                    languages.add(language);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return languages;
    }

    /**
     * 解析语种
     */
    public static LanguageInfo parseLanguage(JSONObject json) {
        LanguageInfo languageInfo = new LanguageInfo();
        languageInfo.folder = json.optString("folder");
        languageInfo.type = json.optString("type");
        JSONArray array = json.optJSONArray("required");
        List<String> requireds = new ArrayList<String>();
        // A missing required array yields an empty list rather than null.
        for (int i = 0, size = array == null ? 0 : array.length(); i < size; i++) {
            requireds.add(array.optString(i));
        }
        languageInfo.required = requireds;
        return languageInfo;
    }
}
