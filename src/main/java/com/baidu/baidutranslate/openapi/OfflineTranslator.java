package com.baidu.baidutranslate.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.baidutranslate.openapi.a.LanguageListParser;
import com.baidu.baidutranslate.openapi.a.TransResultParser;
import com.baidu.baidutranslate.openapi.util.CacheDirUtils;
import com.baidu.baidutranslate.openapi.util.IoUtils;
import com.baidu.baidutranslate.openapi.util.LicenseChecker;
import com.baidu.baidutranslate.openapi.util.Logger;
import com.baidu.baidutranslate.openapi.util.ZipUtils;
import com.baidu.baidutranslate.openapi.callback.ITransResultCallback;
import com.baidu.baidutranslate.openapi.entity.LanguageInfo;
import com.baidu.baidutranslate.openapi.entity.TransResult;
import com.baidu.baidutranslate.openapi.langdetect.LangDetectException;
import com.baidu.baidutranslate.openapi.langdetect.LangDetector;
import com.baidu.baidutranslate.openapi.langdetect.LangDetectorFactory;
import com.baidu.translate.jni.JniInter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Filename: OfflineTranslator.java
 * <p>
 * Description: 通过离线包进行离线翻译类。
 */
public class OfflineTranslator {

    private TranslateClientConfig config;

    private Context context;
    private String apiKey;
    private ITransResultCallback callback;
    private String cachedFrom;
    private String cachedTo;
    private JniInter jniInter;
    /**
     * Shared by all instances and bound to the main looper, so it can be created from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static List<LanguageInfo> offlinePackages;

    // 安装离线模型时用锁保护
    private Object lock = new Object();

    public OfflineTranslator(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
        jniInter = new JniInter();
    }

    public void release() {
    }

    void setConfig(TranslateClientConfig config) {
        this.config = config;
    }

    private TranslateTask task;

    /**
     * Runs the same offline path as translateOffline, but on an AsyncTask, after cancelling the
     * previous task. The callback field is shared, so a task still running delivers to the newest
     * callback.
     */
    public void translateOnline(String query, String from, String to,
                                ITransResultCallback callback) {
        this.callback = callback;

        Logger.debug("~~~~~~~~~~1234" + config);
        String sdkLicense = null;
        if (config != null)
            sdkLicense = config.getSDKLicense();

        // Validity is checked before expiry, each with its own error code. Without a config the
        // license passed is null.
        if (LicenseChecker.isLicenseValid(context, sdkLicense)) {
            if (LicenseChecker.isLicenseNotExpired(context, sdkLicense)) {
                Bundle b = new Bundle();
                b.putString("apiKey", apiKey);
                b.putString("query", query);
                b.putString("from", from);
                b.putString("to", to);
                IoUtils.cancelTask(task);
                task = new TranslateTask();
                task.execute(b);
            } else {
                Logger.debug("~~~~~~~~~~");
                deliverError(7340334, null);
            }

        } else {
            deliverError(7340333, null);
        }

    }

    /**
     * Detection, installation and native translation all run on the calling thread.
     */
    public void translateOffline(String query, String from, String to,
                                 ITransResultCallback callback) {
        this.callback = callback;

        String sdkLicense = null;
        if (config != null)
            sdkLicense = config.getSDKLicense();

        if (LicenseChecker.isLicenseValid(context, sdkLicense)) {
            if (LicenseChecker.isLicenseNotExpired(context, sdkLicense)) {
                Bundle b = new Bundle();
                b.putString("apiKey", apiKey);
                b.putString("query", query);
                b.putString("from", from);
                b.putString("to", to);
                runOfflineTask(b);
            } else {
                Logger.debug("~~~~~~~~~~");
                deliverError(7340334, null);
            }

        } else {
            deliverError(7340333, null);
        }

    }

    /**
     * 安装离线模块
     *
     * @return 安装成功后返回true
     */
    private boolean installOfflineModule() {
        boolean result = false;
        // The lock keeps two translations on this instance from copying and unzipping the same
        // archive at once.
        synchronized (lock) {
            String offlineModelPath = CacheDirUtils.getOfflineDir(config);

            if (!TextUtils.isEmpty(offlineModelPath)) {

                // Installation is skipped once the ".../ec" directory exists, because
                // getLanguageDir maps "chs_eng" there.
                if (hasLanguageDir("chs_eng")) {
                    result = true;
                } else {
                    try {
                        String zipPath = copyAssetZip(offlineModelPath);

                        if (TextUtils.isEmpty(zipPath)) {
                            Logger.debug("复制离线Zip包失败");
                        } else {
                            File zip = new File(zipPath);
                            // The archive is unpacked beside itself, in the offline directory, and
                            // is deleted only after a successful unzip.
                            if (ZipUtils.unzip(zip, zip.getParent())) {
                                // 解压成功则删除压缩包
                                zip.delete();
                                result = true;
                            } else {
                                // 解压失败
                                Logger.debug("解压缩离线Zip包失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    private String doOfflineTranslate(Bundle b) {

        String query = b.getString("query");
        String from = b.getString("from");
        String to = b.getString("to");
        // The pair comes from the requested languages, not the detected ones. Any combination
        // mapLanguagePair does not list, including auto, maps to "chs_eng".
        String langPair = mapLanguagePair(from, to);

        // 自动检测时使用检测出的from和to
        String detectedFrom = b.getString("detected_from");
        String detectedTo = b.getString("detected_to");
        // Without a detected source the requested one is used. The target is replaced only when
        // detection supplied one.
        if (TextUtils.isEmpty(detectedFrom)) {
            detectedFrom = from;
        }
        if (!TextUtils.isEmpty(detectedTo)) {
            to = detectedTo;
        }

        // 判断对应语言是否存在
        boolean hasLang = hasLanguageDir(langPair);

        /*
         * 对于中英，如果离线包目录不存在，则从Assets安装离线资源，安装成功后执行本地翻译
         */
        if (hasLang
                || ("chs_eng".equals(langPair) && installOfflineModule())) {
            if ("chs_eng".equals(langPair)) {
                prepareCeModels();
            }
            return translateLocal(query, detectedFrom, to);
        }
        return null;
    }

    void prepareCeModels() {
        File targetFile;
        String offlineModelPath = CacheDirUtils.getOfflineDir(config) + "/ce";
        File offlineModelDir = new File(offlineModelPath);

        // Files already present are never overwritten, so only missing models are copied from
        // assets. Copy results are not checked here.
        if (offlineModelDir.exists() || offlineModelDir.mkdirs()) {

            targetFile = new File(offlineModelDir, "ce.ambi.model");
            if (!targetFile.exists()) {
                copyAssetToFile("bdtrans/model/ce.ambi.model", targetFile);
            }

            targetFile = new File(offlineModelDir, "ce.name.model");
            if (!targetFile.exists()) {
                copyAssetToFile("bdtrans/model/ce.name.model", targetFile);
            }

            targetFile = new File(offlineModelDir, "ce.dict.seg");
            if (!targetFile.exists()) {
                copyAssetToFile("bdtrans/model/ce.dict.seg", targetFile);
            }
        }
    }

    /**
     * Inside an Activity the callback runs on the UI thread. Otherwise it runs on the thread that
     * produced the result, which for translateOnline is the AsyncTask worker.
     */
    private void deliverResult(final String result) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyResult(result);
                }
            });
        } else {
            notifyResult(result);
        }
    }

    /**
     * An empty result is turned into an error on the current thread.
     */
    private void notifyResult(final String result) {
        if (callback != null) {
            if (!TextUtils.isEmpty(result)) {
                callback.onResult(TransResultParser.parseTransResult(result));
            } else {
                deliverError(7340435, null);
            }
        }
    }

    private void reportError(final int error, final String errorMsg) {
        // Errors raised off the main thread are posted to it; on the main thread they are
        // delivered at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverError(error, errorMsg);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    deliverError(error, errorMsg);
                }
            });
        }
    }

    private void deliverError(int error, String errorMsg) {
        if (callback != null) {
            if (TextUtils.isEmpty(errorMsg)) {
                callback.onResult(TransResultParser.errorResult(error));
            } else {
                callback.onResult(TransResultParser.errorResultWithMessage(error, errorMsg));
            }
        }
    }

    /**
     * Runs on the calling thread. Detection comes first and writes error_code, error_msg,
     * detected_from and detected_to into the bundle.
     */
    private void runOfflineTask(Bundle b) {
        detectLanguage(b);
        // getInt returns 0 when detectLanguage set no error code.
        int error = b.getInt("error_code");
        String errorMsg = b.getString("error_msg");
        if (error != 0) {
            reportError(error, errorMsg);
        } else {
            String transRes = doOfflineTranslate(b);
            Logger.debug("通过SDK中的离线包翻译结果:" + transRes);
            if (!TextUtils.isEmpty(transRes)) {
                deliverResult(transRes);
            } else {
                reportError(7340435, null);
            }
        }
    }

    private boolean hasLanguageDir(final String languagePair) {
        File file = new File(getLanguageDir(languagePair));
        return file.isDirectory();
    }

    /**
     * The result is the same for both directions and defaults to "chs_eng" for any other input.
     */
    private String mapLanguagePair(String from, String to) {
        String result = "chs_eng";
        if (("zh".equals(from) && "en".equals(to))
                || ("en".equals(from) && "zh".equals(to))) {
            result = "chs_eng";
        } else if (("zh".equals(from) && "kor".equals(to))
                || ("kor".equals(from) && "zh".equals(to))) {
            result = "chs_kor";
        } else if (("zh".equals(from) && "jp".equals(to))
                || ("jp".equals(from) && "zh".equals(to))) {
            result = "chs_jpa";
        }
        return result;
    }

    private String copyAssetZip(String dir) {
        String destPath = dir + "/" + "offline_trans_module" + ".zip";
        FileOutputStream out = null;
        InputStream in = null;
        Logger.debug("destpath:" + destPath);
        File destDir = new File(destPath);
        // A leftover archive is deleted only when the parent directory already existed, since a
        // freshly created directory cannot hold one.
        if (!destDir.getParentFile().exists()) {
            destDir.getParentFile().mkdirs();
        } else {
            // 如果之前有残留文件，先删了
            if (destDir.exists()) {
                destDir.delete();
            }
        }
        AssetManager am = context.getAssets();
        int count = 0;
        byte[] buf = new byte[4096];
        try {
            out = new FileOutputStream(destDir);
            in = am.open("bdtrans/offline_trans_module.zip");
            if (in != null) {
                Logger.debug("Assets中有整个离线zip包");
                while ((count = in.read(buf)) > 0) {
                    out.write(buf, 0, count);
                }
                out.flush();
            }
        } catch (FileNotFoundException e1) {
            Logger.error("Assets中没有整个离线zip包");
            return null;
        } catch (IOException e) {
            Logger.error("Assets中没有整个离线zip包");
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        return destPath;
    }

    /**
     * Returns true only after the whole asset has been written; otherwise no partial file is left.
     */
    private boolean copyAssetToFile(String assetName, File targetFile) {
        InputStream in = null;
        FileOutputStream out = null;
        AssetManager am = context.getAssets();
        int count = 0;
        byte[] buf = new byte[4096];
        boolean result = false;
        try {
            in = am.open(assetName);
            out = new FileOutputStream(targetFile);
            if (in != null) {
                Logger.debug("Assets中有" + assetName);
                while ((count = in.read(buf)) > 0) {
                    out.write(buf, 0, count);
                }
                result = true;
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
        if (!result) {
            targetFile.delete();
        }
        return result;
    }

    /**
     * 获取语种对应的目录
     *
     * @param lang 语种标识
     * @return 该语种的目录
     */
    private String getLanguageDir(final String lang) {
        // "chs_eng", "ce" and "ec" all resolve to the "ec" directory. Any other value returns the
        // offline root unchanged.
        String targetDir = CacheDirUtils.getOfflineDir(config);
        if (("chs_eng".equals(lang)) || ("ce".equals(lang))
                || ("ec").equals(lang)) {
            targetDir += "/" + "ec";
        } else if ("chs_jpa".equals(lang)) {
            targetDir += "/zh-jp";
        } else if ("chs_kor".equals(lang)) {
            targetDir += "/zh-kr";
        }
        return targetDir;
    }

    private void detectLanguage(Bundle b) {
        String from = b.getString("from");
        String to = b.getString("to");

        // A pair is rejected before detection only when both languages are given explicitly and
        // the pair is unsupported.
        if (!isAutoLanguage(from) && !isAutoLanguage(to)
                && !isSupportedPair(from, to)) {
            // 不支持的语种对,返回错误
            b.putInt("error_code", 7340433);
            return;
        }

        String query = b.getString("query");
        String detectedFrom = null;

        // Detection runs when the source is auto or the pair is unsupported; after the check
        // above, the second case means the target is auto. Detector results other than zh-cn,
        // zh-tw, en, ko and ja leave detectedFrom null.
        if (isAutoLanguage(from) || !isSupportedPair(from, to)) {
            // 检测源语种
            LangDetector lang = LangDetectorFactory.create();
            try {
                lang.append(query);
                String l = lang.detect();
                Logger.debug("detectLang:" + l);
                if ("zh-cn".equalsIgnoreCase(l) || "zh-tw".equalsIgnoreCase(l)) {
                    detectedFrom = "zh";
                } else if ("en".equalsIgnoreCase(l)) {
                    detectedFrom = "en";
                } else if ("ko".equalsIgnoreCase(l)) {
                    detectedFrom = "kor";
                } else if ("ja".equalsIgnoreCase(l)) {
                    detectedFrom = "jp";
                }
            } catch (LangDetectException e) {
                e.printStackTrace();
            }

        }
        if (!TextUtils.isEmpty(detectedFrom)) {
            // 检测到某种语言
            if ("unknown".equals(detectedFrom)) {
                b.putInt("error_code", 7340443);
                return;
            }
            if (isSupportedPair(detectedFrom, to)) {
                // 检测语种和目标语种是支持的语种对,则直接离线进行翻译
                b.putString("detected_from", detectedFrom);
                b.putString("detected_to", to);
            } else {
                // 目标语种为auto的时候
                if (isAutoLanguage(to)) {
                    if ("zh".equals(detectedFrom)) {
                        b.putString("detected_from", detectedFrom);
                        b.putString("detected_to", "en");
                    } else {
                        // 英,日,韩 -> 中文
                        if (isSupportedPair(detectedFrom, "zh")) {
                            b.putString("detected_from", detectedFrom);
                            b.putString("detected_to", "zh");
                        }
                    }
                } else {
                    // 目标语种为非auto的非支持语种对
                    if (detectedFrom.equals(to)) { // 检测语种与目标语种相同时，源语种取中文（目标为中文时取英文）
                        if ("zh".equals(to)) {
                            b.putString("detected_from", "en");
                        } else {
                            b.putString("detected_from", "zh");
                        }
                        b.putString("detected_to", to);

                    } else {// 否则不支持
                        b.putInt("error_code", 7340444);
                        b.putString("error_msg", "语种检测为" + detectedFrom
                                + ", 不支持到目标语言的翻译");
                    }
                }
            }
        } else {
            // 检测不出语种
            if (isAutoLanguage(to)) {
                // 如果原语种为中，则默认翻译成英文
                if ("zh".equals(from)) {
                    b.putString("detected_from", from);
                    b.putString("detected_to", "en");
                } else if ("en".equals(from) || "kor".equals(from)
                        || "jp".equals(from)) {
                    b.putString("detected_from", from);
                    b.putString("detected_to", "zh");
                }
            }
        }
    }

    /**
     * Pairs are directional: Chinese to English, Japanese or Korean, and each of those back to
     * Chinese.
     */
    private boolean isSupportedPair(String from, String to) {
        boolean result = false;
        if ("zh".equals(from)) {
            if ("en".equals(to) || "jp".equals(to) || "kor".equals(to)) {
                result = true;
            }
        } else if ("en".equals(from)) {
            if ("zh".equals(to))
                result = true;
        } else if ("jp".equals(from)) {
            if ("zh".equals(to))
                result = true;
        } else if ("kor".equals(from)) {
            if ("zh".equals(to))
                result = true;
        }
        return result;
    }

    /**
     * 使用JNI引擎进行本地翻译
     *
     * @return 翻译结果的json串
     */
    private String translateLocal(String query, String from, String to) {
        TransResult result = new TransResult();
        // The result starts as an error and stays that way if the config file below does not
        // exist.
        result.error_code = 7340435;
        result.query = query;
        result.from = from;
        result.to = to;

        // 语种方向与上次相同时复用已初始化的引擎
        boolean needInit = true;
        // The native engine keeps one direction loaded, so it is reused only when both languages
        // equal those of the last successful initialisation. Every failure clears the cache, so
        // the next call initialises again.
        if (from != null && to != null && from.equals(cachedFrom) && to.equals(cachedTo)) {
            needInit = false;
        }

        // Each direction selects a subdirectory, a config file name and an engine name. For
        // example, zh to jp reads "<offline dir>/zh-jp/chsjpa.config.ini". Any direction not
        // listed keeps the "ce" defaults.
        String dirName = "ce";
        String configName = "ce";
        String engineName = "ce";
        if ("en".equals(from) && "zh".equals(to)) {
            dirName = "ec";
            configName = "ec";
            engineName = "ec";
        } else if (("zh".equals(from) || isAutoLanguage(from)) && "jp".equals(to)) {
            dirName = "zh-jp";
            configName = "chsjpa";
            engineName = "chs_jpa";
        } else if ("jp".equals(from) && "zh".equals(to)) {
            dirName = "jp-zh";
            configName = "jpachs";
            engineName = "jpa_chs";
        } else if (("zh".equals(from) || isAutoLanguage(from)) && "kor".equals(to)) {
            dirName = "zh-kr";
            configName = "chskor";
            engineName = "chs_kor";
        } else if ("kor".equals(from) && "zh".equals(to)) {
            dirName = "kr-zh";
            configName = "korchs";
            engineName = "kor_chs";
        } else if (isAutoLanguage(from) && "zh".equals(to)) {
            dirName = "ec";
            configName = "ec";
            engineName = "ec";
        } else if (isAutoLanguage(from) && "en".equals(to)) {
            dirName = "ce";
            configName = "ce";
            engineName = "ce";
        }

        // 检查离线包文件是否完整
        String checkMsg = verifyPackageFiles(from, to);
        if (checkMsg != null) {
            result.error_code = 7340445;
            result.error_msg = checkMsg;
            return TransResultParser.toJson(result);
        }

        String offlineDir = CacheDirUtils.getOfflineDir(config);
        String configPath = offlineDir + "/" + dirName + "/" + configName + ".config.ini";
        if (new File(configPath).exists()) {
            if (needInit) {
                // Any engine already loaded on this JniInter is finalised before another direction
                // is loaded.
                jniInter.Finalize();
                // Locale.US keeps the upper-casing independent of the device locale, e.g.
                // "chs_jpa" becomes "CHS_JPA".
                if (jniInter.Initialize(engineName.toUpperCase(Locale.US), configPath,
                        offlineDir + "/" + dirName) != 0) {
                    resetCachedLanguages();
                    result.error_code = 7340436;
                } else {
                    // The pair is cached only after Initialize returns 0.
                    cachedFrom = from;
                    cachedTo = to;
                    if (jniInter.CreateDecoder() != 0) {
                        resetCachedLanguages();
                        result.error_code = 7340437;
                    } else if (jniInter.Translate(query) != 0) {
                        resetCachedLanguages();
                        result.error_code = 7340438;
                    } else {
                        String transRes = jniInter.GetTransRes();
                        result.error_code = 0;
                        result.trans_result = transRes;
                    }
                }
            } else {
                int ret = jniInter.Translate(query);
                Logger.debug("Translate2 res:" + ret);
                if (ret != 0) {
                    resetCachedLanguages();
                    result.error_code = 7340438;
                } else {
                    String transRes = jniInter.GetTransRes();
                    result.error_code = 0;
                    result.trans_result = transRes;
                }
            }
        }
        return TransResultParser.toJson(result);
    }

    private void resetCachedLanguages() {
        cachedFrom = null;
        cachedTo = null;
    }

    private class TranslateTask extends AsyncTask<Bundle, Void, Void> {

        @Override
        protected Void doInBackground(Bundle... params) {
            Bundle b = params[0];
            runOfflineTask(b);
            return null;
        }

    }

    /**
     * Null and empty count as auto.
     */
    public static boolean isAutoLanguage(String lang) {
        return TextUtils.isEmpty(lang) || "auto".equals(lang);
    }

    /**
     * A pair counts as supported only when both of its directions verify. Any other name returns
     * true.
     */
    public boolean isEngineSupported(String lang) {
        boolean result = true;
        if ("chs_eng".equals(lang)) {
            if (verifyPackageFiles("zh", "en") != null
                    || verifyPackageFiles("en", "zh") != null) {
                result = false;
            }
        } else if ("chs_kor".equals(lang)) {
            if (verifyPackageFiles("zh", "kor") != null
                    || verifyPackageFiles("kor", "zh") != null) {
                result = false;
            }
        } else if ("chs_jpa".equals(lang)) {
            if (verifyPackageFiles("zh", "jp") != null
                    || verifyPackageFiles("jp", "zh") != null) {
                result = false;
            }
        }
        return result;
    }


    /**
     * Returns null when every file listed for the direction exists, when the direction is not
     * supported, or when the package list cannot be loaded. Otherwise it returns a message naming
     * the first missing file. Unlike isAutoLanguage, only the literal "auto" counts as auto here.
     */
    public String verifyPackageFiles(String from, String to) {
        String direction = null;
        String result = null;
        // The list is cached in a static field shared by all instances and reloaded while it is
        // null or empty.
        if (offlinePackages == null || offlinePackages.isEmpty()) {
            offlinePackages = loadOfflinePackages(context);
        }
        if (offlinePackages == null || offlinePackages.isEmpty()) {
            Logger.error("解析json错误");
            return result;
        }
        if (("auto".equals(from) || "zh".equals(from)) && "en".equals(to)) {
            direction = "ce";
        } else if (("auto".equals(from) || "en".equals(from)) && "zh".equals(to)) {
            direction = "ec";
        } else if (("auto".equals(from) || "zh".equals(from)) && "jp".equals(to)) {
            direction = "zh-jp";
        } else if ("jp".equals(from) && "zh".equals(to)) {
            direction = "jp-zh";
        } else if (("auto".equals(from) || "zh".equals(from)) && "kor".equals(to)) {
            direction = "zh-kr";
        } else if ("kor".equals(from) && "zh".equals(to)) {
            direction = "kr-zh";
        }
        if (!TextUtils.isEmpty(direction)) {
            // 确保中英模型已从Assets拷贝出来
            prepareCeModels();
            for (int i = 0; i < offlinePackages.size(); i++) {
                LanguageInfo li = offlinePackages.get(i);
                // Only the first entry with a matching direction is checked.
                if (direction.equals(li.folder)) {
                    List<String> files = li.required;
                    int size = files == null ? 0 : files.size();
                    for (int j = 0; j < size; j++) {
                        File f = new File(CacheDirUtils.getOfflineDir(config) + "/"
                                + direction, files.get(j));
                        if (!f.exists()) {
                            Logger.error("文件 " + f.getPath() + "不存在");
                            result = "文件 " + f.getAbsolutePath()
                                    + " 不存在, 请检查离线包完整性";
                            break;
                        }
                    }
                    break;
                }
            }

        } else {
            Logger.error("不支持的方向");
        }
        return result;
    }

    /**
     * 加载支持的离线包列表信息
     *
     * @param context 上下文
     * @return 返回已支持的离线包信息(方向/文件列表)
     */
    private List<LanguageInfo> loadOfflinePackages(Context context) {
        List<LanguageInfo> infos = null;
        try {
            infos = LanguageListParser.parseLanguages(ZipUtils.readStream(context
                    .getAssets().open("bdtrans/data/offline_package_check.json")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return infos;
    }
}
