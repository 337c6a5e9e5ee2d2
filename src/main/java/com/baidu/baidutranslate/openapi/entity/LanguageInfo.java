package com.baidu.baidutranslate.openapi.entity;

import java.util.List;

/**
 * 离线包信息: the direction folder, its type and the files it needs.
 */
public class LanguageInfo {

    public String folder;
    public String type;
    public List<String> required;
}
