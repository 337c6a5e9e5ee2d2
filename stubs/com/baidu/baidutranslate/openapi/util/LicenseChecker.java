// Stand-in for the SDK's licence verification, which can't be had here. Like a licence server
// that knows no licence, it refuses every one: no key, setting or date makes it pass.
package com.baidu.baidutranslate.openapi.util;

import android.content.Context;

public class LicenseChecker {

    public static boolean isLicenseValid(Context context, String license) {
        return false;
    }

    public static boolean isLicenseNotExpired(Context context, String license) {
        return false;
    }
}
