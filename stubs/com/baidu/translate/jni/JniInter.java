// Stand-in for the native offline translation engine, which can't be had here. Plain: the
// config file names a word list ("wordlist=...") in the module folder; text is translated word
// by word (longest entry first, case ignored), unknown words kept. 0 means success.
package com.baidu.translate.jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class JniInter {

    private Map<String, String> mWords;
    private int mMaxKeyLength;
    private boolean mDecoder;
    private String mTransRes;

    public int Initialize(String engine, String configPath, String dir) {
        Finalize();
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(configPath)) {
            config.load(in);
        } catch (IOException e) {
            return -1;
        }
        String list = config.getProperty("wordlist");
        if (list == null) {
            return -2;
        }
        Map<String, String> map = new HashMap<String, String>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                new FileInputStream(new File(dir, list)), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    String key = line.substring(0, tab).toLowerCase(Locale.ROOT);
                    map.put(key, line.substring(tab + 1));
                    mMaxKeyLength = Math.max(mMaxKeyLength, key.length());
                }
            }
        } catch (IOException e) {
            return -3;
        }
        mWords = map;
        return 0;
    }

    public int CreateDecoder() {
        mDecoder = mWords != null;
        return mDecoder ? 0 : -1;
    }

    public int Translate(String query) {
        mTransRes = null;
        if (!mDecoder || query == null) {
            return -1;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = query.length();
        while (i < n) {
            if (Character.isWhitespace(query.charAt(i))) {
                i++;
                continue;
            }
            String piece = null;
            int end = i + 1;
            for (int len = Math.min(mMaxKeyLength, n - i); len > 0 && piece == null; len--) {
                String t = mWords.get(query.substring(i, i + len).toLowerCase(Locale.ROOT));
                // A match ending inside a word does not count ("he" in "hello").
                if (t != null && !(isWordChar(query.charAt(i + len - 1))
                        && i + len < n && isWordChar(query.charAt(i + len)))) {
                    piece = t;
                    end = i + len;
                }
            }
            if (piece == null) {
                while (isWordChar(query.charAt(i)) && end < n && isWordChar(query.charAt(end))) {
                    end++;
                }
                piece = query.substring(i, end);
            }
            // Pieces of spaced scripts are kept apart by a space.
            if (sb.length() > 0 && !piece.isEmpty() && isWordChar(sb.charAt(sb.length() - 1))
                    && isWordChar(piece.charAt(0))) {
                sb.append(' ');
            }
            sb.append(piece);
            i = end;
        }
        mTransRes = sb.toString();
        return 0;
    }

    public String GetTransRes() {
        return mTransRes;
    }

    public int Finalize() {
        mWords = null;
        mMaxKeyLength = 0;
        mDecoder = false;
        mTransRes = null;
        return 0;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) && !Character.isIdeographic(c);
    }
}
