/*
 * Screen for typing text and translating it between two languages chosen with spinners. It builds
 * a BaiduTranslater and registers a listener that writes each successful result into the result
 * view. A translation request is sent with the current fromLang/toLang pair both when the button
 * is pressed and after every edit of the input. The spinner listeners only update those two
 * fields, so a language change takes effect on the next request, not on the text already
 * translated.
 */
package com.zaltadex.invisiontranslate.dictionary.baidutranlsate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltadex.translation.R;

/**
 * 百度翻译界面
 * 
 */
public class BaiduDictionaryActivity extends Activity {
	private EditText contentEditText;
	private TextView translateResultText;
	private BaiduTranslater mTranslater;
	/**
	 * The pair handed to translateString; the spinners set it from their selection.
	 */
	private String fromLang = "en";
	private String toLang = "zh";
	private FromToLangAdapter fromAdapter;
	private FromToLangAdapter toAdapter;
	private Spinner fromSpinner;
	private Spinner toSpinner;
	/**
	 * Called by BaiduTranslater only for results whose error code is 0, so failed requests leave
	 * the previous result text on screen.
	 */
	private BaiduResultListener mListener = new BaiduResultListener() {
		@Override
		public void onBaiduTranslate(String mContent, String mResult) {
			translateResultText.setText(mResult);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the client must exist before initView attaches listeners that call
		// it, and initView must find the spinners before initLang gives them adapters.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_activity);
		initTransClient();
		initView();
		initLang();
	}

	private void initTransClient() {
		mTranslater = new BaiduTranslater(this);
		mTranslater.setReceiveTransResultListener(mListener);
	}

	private void initLang() {
		fromAdapter = new FromToLangAdapter(this);
		toAdapter = new FromToLangAdapter(this);
		fromSpinner.setAdapter(fromAdapter);
		toSpinner.setAdapter(toAdapter);

		fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected row's language code becomes the source for later requests.
				fromLang = fromAdapter.getLang(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// With no selection the source falls back to "auto", which is passed to the client
				// as the language code.
				fromLang = "auto";
			}
		});

		toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				toLang = fromAdapter.getLang(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// As with the source spinner, "auto" is sent as the target when nothing is
				// selected.
				toLang = "auto";
			}
		});
	}

	private void initView() {
		contentEditText = (EditText) findViewById(R.id.source_content_text);
		translateResultText = (TextView) findViewById(R.id.translate_result_text);
		fromSpinner = (Spinner) findViewById(R.id.from_lang_spinner);
		toSpinner = (Spinner) findViewById(R.id.to_lang_spinner);
		findViewById(R.id.translate_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the whole input with the current pair; empty input is dropped inside
				// translateString.
				mTranslater.translateString(fromLang, toLang, contentEditText.getText().toString());
			}
		});
		// The watcher field is initialised before onCreate runs, so it is already non-null when
		// registered here.
		contentEditText.addTextChangedListener(watcher);
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit, including each typed character, sends a new request for the full text,
			// so one result comes back per non-empty edit.
			mTranslater.translateString(fromLang, toLang, contentEditText.getText().toString());
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
	}

}
