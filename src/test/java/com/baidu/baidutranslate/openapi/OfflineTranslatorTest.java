package com.baidu.baidutranslate.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.baidutranslate.openapi.callback.ITransResultCallback;
import com.baidu.baidutranslate.openapi.entity.TransResult;
import com.baidu.baidutranslate.openapi.util.CacheDirUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineTranslatorTest {

    private final List<TransResult> mResults = new ArrayList<>();
    private final OfflineTranslator mTranslator =
            new OfflineTranslator(RuntimeEnvironment.getApplication(), "key");
    private final File mDir = new File(CacheDirUtils.getOfflineDir(null));

    /** What follows the licence check: the private runOfflineTask with its Bundle. */
    private TransResult translate(String query, String from, String to) throws Exception {
        Field cb = OfflineTranslator.class.getDeclaredField("callback");
        cb.setAccessible(true);
        cb.set(mTranslator, (ITransResultCallback) mResults::add);
        Bundle b = new Bundle();
        b.putString("query", query);
        b.putString("from", from);
        b.putString("to", to);
        Method m = OfflineTranslator.class.getDeclaredMethod("runOfflineTask", Bundle.class);
        m.setAccessible(true);
        mResults.clear();
        m.invoke(mTranslator, b);
        assertEquals(1, mResults.size());
        return mResults.get(0);
    }

    @Test
    public void licenceCheckRefusesOfflineAndOnlineTranslation() {
        mTranslator.setConfig(new TranslateClientConfig());
        mTranslator.translateOffline("hello", "en", "zh", mResults::add);
        mTranslator.translateOnline("hello", "en", "zh", mResults::add);
        assertEquals(2, mResults.size());
        assertEquals(7340333, mResults.get(0).error_code);
        assertEquals(7340333, mResults.get(1).error_code);
        assertFalse(new File(mDir, "ec").exists());
    }

    @Test
    public void enToZhInstallsModuleAndTranslatesWords() throws Exception {
        TransResult r = translate("Hello world", "en", "zh");
        assertEquals(0, r.error_code);
        assertEquals("你好世界", r.trans_result);
        assertTrue(new File(mDir, "ec/ec.wordlist").isFile());
        assertFalse(new File(mDir, "offline_trans_module.zip").exists());
    }

    @Test
    public void autoDetectsChineseAndUsesCeDirection() throws Exception {
        TransResult r = translate("你好世界", "auto", "auto");
        assertEquals(0, r.error_code);
        assertEquals("zh", r.from);
        assertEquals("en", r.to);
        assertEquals("hello world", r.trans_result);
        // Short English text, which the detector may take for another language: the same
        // answer every time.
        String first = translate("good morning", "auto", "auto").trans_result;
        for (int i = 0; i < 5; i++) {
            assertEquals(first, translate("good morning", "auto", "auto").trans_result);
        }
    }

    @Test
    public void unsupportedPairAnswers7340433() throws Exception {
        assertEquals(7340433, translate("hello", "en", "jp").error_code);
    }

    /** The module is installed once: a file removed afterwards is not restored but reported. */
    @Test
    public void missingRequiredFileAnswers7340445NamingIt() throws Exception {
        translate("hello", "en", "zh");
        File list = new File(mDir, "ec/ec.wordlist");
        assertTrue(list.delete());
        TransResult r = translate("hello", "en", "zh");
        assertEquals(7340445, r.error_code);
        assertTrue(r.error_msg, r.error_msg.contains(list.getAbsolutePath()));
    }
}
