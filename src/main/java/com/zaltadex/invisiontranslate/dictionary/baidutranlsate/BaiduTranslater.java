/*
 * Wraps the Baidu TranslateClient: the constructor creates the client with the API key and applies
 * an SDK licence config. Both translateString overloads skip empty input and forward a result to
 * the single registered listener only when it is non-null, has error code 0 and a listener is set.
 * One overload always translates English to Chinese; the other takes the pair from the caller.
 */
package com.zaltadex.invisiontranslate.dictionary.baidutranlsate;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.baidutranslate.openapi.TranslateClient;
import com.baidu.baidutranslate.openapi.TranslateClientConfig;
import com.baidu.baidutranslate.openapi.callback.ITransResultCallback;
import com.baidu.baidutranslate.openapi.entity.TransResult;

/**
 * 百度翻译接口封装
 * 
 */
public class BaiduTranslater {

	public static final String API_KEY = "YOUR_BAIDU_API_KEY";

	private TranslateClient client;

	private BaiduTranslater theInstance = null;

	private static Context mContext = null;

	private BaiduResultListener mListener = null;

	public BaiduTranslater(Context context) {
		// Stored in a static field, so the last context passed to any instance replaces the
		// previous one.
		mContext = context;
		// 开启百度翻译debug模式，可以正常调用失败时可以开启debug,会输出LogCat信息
		TranslateClient.enableLog(true);
		// 1.生成TranslateClient对象 需要传入ApiKey
		client = new TranslateClient(mContext, API_KEY);

		/**
		 * 2.设置Sdk的licence，licence申请后可正常使用翻译功能
		 */
		TranslateClient.enableLog(true);
		TranslateClientConfig config = new TranslateClientConfig();
		config.setSDKLicense("YOUR_BAIDU_SDK_LICENSE");
		client.setConfig(config);
	}

	/**
	 * Null or empty content returns at once without a request or callback.
	 */
	public void translateString(String content) {
		if (TextUtils.isEmpty(content))
			return;
		// 3.进行翻译操作
		client.translate(content, "en", "zh", new ITransResultCallback() {
			@Override
			public void onResult(TransResult result) {
				// 4.获取TransResult类型返回结果，即为翻译后的结果
				if (result != null && result.error_code == 0 && mListener != null) {
					mListener.onBaiduTranslate(result.query, result.trans_result);
				}
			}
		});
	}

	/**
	 * Language codes are passed through unchanged, including "auto" from BaiduDictionaryActivity.
	 */
	public void translateString(String from, String to, String content) {
		if (TextUtils.isEmpty(content))
			return;
		// 3.进行翻译操作
		client.translate(content, from, to, new ITransResultCallback() {
			@Override
			public void onResult(TransResult result) {
				// 4.获取TransResult类型返回结果，即为翻译后的结果
				if (result != null && result.error_code == 0 && mListener != null) {
					mListener.onBaiduTranslate(result.query, result.trans_result);
				}
			}
		});
	}

	/**
	 * Only one listener is kept; a second call replaces the first.
	 */
	public void setReceiveTransResultListener(BaiduResultListener mResultListener) {
		mListener = mResultListener;
	}
}
