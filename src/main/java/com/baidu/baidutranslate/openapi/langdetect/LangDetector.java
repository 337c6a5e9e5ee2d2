/*
 * Gathers text across append calls and runs the detector library over all of it on detect.
 * Instances come from LangDetectorFactory, because the constructor is package-private.
 */
package com.baidu.baidutranslate.openapi.langdetect;

import com.cybozu.labs.langdetect.Detector;
import com.cybozu.labs.langdetect.DetectorFactory;

/**
 * 语种检测: collects text, then names its language ("en", "zh-cn", "ja", ... or "unknown").
 */
public class LangDetector {

    private final StringBuilder text = new StringBuilder();

    LangDetector() {
    }

    public void append(String text) {
        this.text.append(text);
    }

    public String detect() throws LangDetectException {
        try {
            // Profiles must be loaded before the library can create a detector; after the first
            // success this returns at once.
            LangDetectorFactory.loadProfiles();
            Detector detector = DetectorFactory.create();
            detector.append(text.toString());
            return detector.detect();
        } catch (com.cybozu.labs.langdetect.LangDetectException e) {
            throw new LangDetectException(e.getMessage(), e);
        }
    }
}
