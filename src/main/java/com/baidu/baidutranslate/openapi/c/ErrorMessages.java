/*
 * Maps an SDK error code to a fixed Chinese message, and any code not listed falls through to a
 * generic unknown-error text.
 */
package com.baidu.baidutranslate.openapi.c;

/**
 * 错误码对应的错误信息
 */
public class ErrorMessages {

    public static String getMessage(int errorCode) {
        switch (errorCode) {
            case 7340134:
                return "网络请求超时";
            case 7340135:
                return "网络请求失败或返回结果无法解析";
            case 7340136:
                return "字典结果无法解析";
            case 7340333:
                return "SDK license 无效";
            case 7340334:
                return "SDK license 已过期";
            case 7340433:
                return "不支持的语种对";
            case 7340435:
                return "离线翻译失败";
            case 7340436:
                return "离线引擎初始化失败";
            case 7340437:
                return "离线解码器创建失败";
            case 7340438:
                return "离线引擎翻译失败";
            case 7340443:
                return "无法检测语种";
            case 7340444:
                return "检测出的语种不支持到目标语言的翻译";
            case 7340445:
                return "离线包不完整";
            default:
                // The code is appended so an unlisted value stays visible, e.g. 42 gives "未知错误:
                // 42".
                return "未知错误: " + errorCode;
        }
    }
}
