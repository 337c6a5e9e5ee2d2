package com.baidu.baidutranslate.openapi.langdetect;

import com.baidu.baidutranslate.openapi.util.ZipUtils;
import com.cybozu.labs.langdetect.DetectorFactory;

import java.io.IOException;
import java.net.JarURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 语种检测器工厂. The language profiles ship in the detector's jar under profiles/; they are
 * loaded from the class path once, on the first detection, with a fixed random seed.
 */
public class LangDetectorFactory {

    private static final String PROFILES = "profiles/";

    private static boolean loaded;

    public static LangDetector create() {
        return new LangDetector();
    }

    static synchronized void loadProfiles() throws LangDetectException {
        if (loaded) {
            return;
        }
        try {
            JarURLConnection conn = (JarURLConnection) DetectorFactory.class.getClassLoader()
                    .getResource(PROFILES).openConnection();
            JarFile jar = conn.getJarFile();
            List<String> names = new ArrayList<String>();
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (name.startsWith(PROFILES) && name.length() > PROFILES.length()) {
                    names.add(name);
                }
            }
            Collections.sort(names);
            List<String> profiles = new ArrayList<String>();
            for (String name : names) {
                profiles.add(ZipUtils.readStream(jar.getInputStream(jar.getJarEntry(name))));
            }
            DetectorFactory.loadProfile(profiles);
            // A fixed seed, so the same text is always detected as the same language.
            DetectorFactory.setSeed(0);
            loaded = true;
        } catch (IOException e) {
            throw new LangDetectException("cannot read " + PROFILES, e);
        } catch (com.cybozu.labs.langdetect.LangDetectException e) {
            throw new LangDetectException(e.getMessage(), e);
        }
    }
}
