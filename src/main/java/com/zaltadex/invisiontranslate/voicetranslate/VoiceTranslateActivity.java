package com.zaltadex.invisiontranslate.voicetranslate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltadex.invisiontranslate.dictionary.baidutranlsate.BaiduResultListener;
import com.zaltadex.invisiontranslate.dictionary.baidutranlsate.BaiduTranslater;
import com.zaltadex.translation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 语音翻译界面: speech in Chinese or English is recognised, translated (zh->en or en->zh) and listed,
 * Chinese rows on the left, English rows on the right.
 */
public class VoiceTranslateActivity extends Activity {
	private SpeechRecognizer mRecognizer;
	private BaiduTranslater mTranslater;
	private VoiceAdapter mAdapter;
	/**
	 * Language of the phrase being recognised: true for Chinese.
	 */
	private boolean mChinese;
	/**
	 * Recognised texts sent for translation, and whether each is Chinese.
	 */
	private HashMap<String, Boolean> mSent = new HashMap<String, Boolean>();

	private BaiduResultListener mListener = new BaiduResultListener() {
		@Override
		public void onBaiduTranslate(String mContent, String mResult) {
			Boolean chinese = mSent.get(mContent);
			if (chinese != null) {
				mAdapter.add(new String[] { mContent, mResult }, chinese);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_translate_layout);
		mTranslater = new BaiduTranslater(this);
		mTranslater.setReceiveTransResultListener(mListener);
		mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
		mRecognizer.setRecognitionListener(mRecognitionListener);
		mAdapter = new VoiceAdapter();
		((ListView) findViewById(R.id.voice_listview)).setAdapter(mAdapter);
		findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listen(true);
			}
		});
		findViewById(R.id.btnEnglish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listen(false);
			}
		});
	}

	private void listen(boolean chinese) {
		mChinese = chinese;
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, chinese ? "zh-CN" : "en-US");
		mRecognizer.startListening(intent);
	}

	private RecognitionListener mRecognitionListener = new RecognitionListener() {
		@Override
		public void onResults(Bundle results) {
			ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			// An empty result adds nothing; the best match comes first.
			if (texts == null || texts.isEmpty() || texts.get(0).length() == 0) {
				return;
			}
			String text = texts.get(0);
			mSent.put(text, mChinese);
			mTranslater.translateString(mChinese ? "zh" : "en", mChinese ? "en" : "zh", text);
		}

		@Override
		public void onError(int error) {
			// A recognition error adds nothing.
		}

		@Override
		public void onReadyForSpeech(Bundle params) {
		}

		@Override
		public void onBeginningOfSpeech() {
		}

		@Override
		public void onRmsChanged(float rmsdB) {
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onPartialResults(Bundle partialResults) {
		}

		@Override
		public void onEvent(int eventType, Bundle params) {
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRecognizer.destroy();
	}

	/**
	 * Rows of {text, translation}: Chinese ones in iv_listview_item_left, English ones in
	 * iv_listview_item_right.
	 */
	private class VoiceAdapter extends BaseAdapter {
		private List<String[]> mRows = new ArrayList<String[]>();
		private List<Boolean> mChineseRows = new ArrayList<Boolean>();

		void add(String[] row, boolean chinese) {
			mRows.add(row);
			mChineseRows.add(chinese);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mRows.size();
		}

		@Override
		public Object getItem(int position) {
			return mRows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return mChineseRows.get(position) ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(VoiceTranslateActivity.this).inflate(
						mChineseRows.get(position) ? R.layout.iv_listview_item_left : R.layout.iv_listview_item_right,
						parent, false);
			}
			((TextView) convertView.findViewById(R.id.voicelist)).setText(mRows.get(position)[0]);
			((TextView) convertView.findViewById(R.id.translatelist)).setText(mRows.get(position)[1]);
			return convertView;
		}
	}
}
