/*
 * Receives each successful translation as the source text together with its translated result.
 */
package com.zaltadex.invisiontranslate.dictionary.baidutranlsate;

public interface BaiduResultListener {
	public void onBaiduTranslate(String mContent, String mResult);
}
