/*
 * Holds the SDK license string, which stays null until setSDKLicense is called with a value.
 */
package com.baidu.baidutranslate.openapi;

/**
 * 翻译客户端配置
 */
public class TranslateClientConfig {

    private String sdkLicense;

    public void setSDKLicense(String sdkLicense) {
        this.sdkLicense = sdkLicense;
    }

    public String getSDKLicense() {
        return sdkLicense;
    }
}
