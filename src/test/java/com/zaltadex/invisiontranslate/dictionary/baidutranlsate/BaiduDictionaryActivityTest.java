package com.zaltadex.invisiontranslate.dictionary.baidutranlsate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltadex.stub.Online;
import com.zaltadex.translation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduDictionaryActivityTest {

	@Test
	public void dictionaryTranslatesTextInTheChosenPair() throws Exception {
		Online.useServer();
		Activity activity = Robolectric.buildActivity(BaiduDictionaryActivity.class).setup().get();
		Spinner from = activity.findViewById(R.id.from_lang_spinner);
		Spinner to = activity.findViewById(R.id.to_lang_spinner);
		EditText text = activity.findViewById(R.id.source_content_text);
		TextView result = activity.findViewById(R.id.translate_result_text);
		from.setSelection(0);
		to.setSelection(1);
		Online.await(() -> true);
		text.setText("hello world");
		Online.await(() -> "你好世界".contentEquals(result.getText()));
		text.setText("我爱你");
		Online.await(() -> "我爱你".contentEquals(result.getText()));
		from.setSelection(1);
		to.setSelection(0);
		Online.await(() -> true);
		activity.findViewById(R.id.translate_btn).performClick();
		Online.await(() -> "I love you".contentEquals(result.getText()));
		text.setText("");
		Thread.sleep(300);
		Online.await(() -> true);
		assertEquals("I love you", result.getText().toString());
	}
}
