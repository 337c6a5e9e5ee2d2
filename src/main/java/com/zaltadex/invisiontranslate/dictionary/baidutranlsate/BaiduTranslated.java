/*
 * Implements IDictionary on top of BaiduTranslater by caching results in a map keyed by source
 * text. startTranslate records a query once, posts it to a handler that sends the request, and the
 * listener later overwrites the entry with the translation. Until that happens, getTranslateResult
 * gives back the source text itself.
 */
package com.zaltadex.invisiontranslate.dictionary.baidutranlsate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zaltadex.invisiontranslate.dictionary.IDictionary;
import com.zaltadex.invisiontranslate.dictionary.ITranslateCallback;

import java.util.HashMap;

public class BaiduTranslated implements IDictionary {

	private BaiduTranslater mTranslater;
	private BaiduResultListener mListener = new BaiduResultListener() {
		@Override
		public void onBaiduTranslate(String mContent, String mResult) {
			// Keyed by the query the service reports back; if that differs from the text sent, the
			// original placeholder entry stays.
			mMap.put(mContent, mResult);
		}
	};
	private static final int TRANSLATE_MSG = 0;
	public HashMap<String, String> mMap = new HashMap<String, String>();
	private TranslateHandler mHandler = new TranslateHandler();

	public BaiduTranslated(Context mContext) {
		mTranslater = new BaiduTranslater(mContext);
		mTranslater.setReceiveTransResultListener(mListener);
	}

	@Override
	public boolean init(ITranslateCallback translateCallback) {
		return false;
	}

	@Override
	public void startTranslate(String mQuery) {
		if (!mMap.containsKey(mQuery)) {
			// Storing the query as its own placeholder both blocks repeat requests for the same
			// text and lets getTranslateResult return something before the result arrives.
			mMap.put(mQuery, mQuery);
			Message msg = new Message();
			msg.what = TRANSLATE_MSG;
			msg.obj = mQuery;
			// The request runs on the thread whose Looper the handler was bound to, which is the
			// thread that constructed this object.
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public String getTranslateResult(String text) {
		// Unknown text is returned unchanged, so callers always get a non-null string for non-null
		// input.
		return mMap.get(text) != null ? mMap.get(text) : text;
	}

	@Override
	public void destroy() {
		// After clearing, every query is requested again.
		mMap.clear();
	}

	private class TranslateHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TRANSLATE_MSG:
				String mQuery = (String) msg.obj;
				mTranslater.translateString(mQuery);
				break;

			default:
				break;
			}
		}

	}
}
