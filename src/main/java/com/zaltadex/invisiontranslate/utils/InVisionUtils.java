/*
 * Writes debug or error log lines under one fixed tag, each prefixed with a class name, and also
 * formats float arrays and tests strings for CJK and related characters.
 */
package com.zaltadex.invisiontranslate.utils;

import android.util.Log;

public class InVisionUtils {
    public static final String TAG = "willie";
    public static final StringBuilder mSB = new StringBuilder();

    public static void printDebugLog(Class thisClass, String str) {
        Log.d(TAG, thisClass.getName() + " " + str);
    }

    public static void printDebugLog(String className, String str) {
        Log.d(TAG, className + " " + str);
    }

    public static void printErrorLog(Class thisClass, String str) {
        Log.e(TAG, thisClass.getName() + " " + str);
    }

    public static void printErrorLog(String className, String str) {
        Log.e(TAG, className + " " + str);
    }

    /**
     * Reuses the shared builder, cleared first. The array needs at least one element, since the
     * last is appended after the loop; name m with {1.0, 2.5} logs "m length = 2 : [1.0, 2.5]".
     */
    public static void printArray(String name, float[] array) {
        mSB.delete(0, mSB.length());
        mSB.append(name).append(" length = ").append(array.length).append(" : ")
                .append("[");
        for (int i = 0; i < array.length - 1; i++) {
            mSB.append(array[i]).append(", ");
        }
        mSB.append(array[array.length - 1]).append("]");
        printDebugLog("InVisionUtils.java", mSB.toString());
    }

    /**
     * General Punctuation is among the blocks, so a curly quote or ellipsis in Latin text also
     * counts.
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * Stops at the first matching char; an empty string gives false and null throws
     * NullPointerException from toCharArray.
     */
    public static boolean isChinese(String strName) {
        char[] ch = strName.toCharArray();
        boolean result = false;
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChinese(c)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
