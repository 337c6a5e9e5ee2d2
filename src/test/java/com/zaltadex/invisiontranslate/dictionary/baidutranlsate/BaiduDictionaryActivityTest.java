/*
 * Drives the dictionary screen against the local server. Typing starts a translation on its own,
 * and changing the spinner pair and typing again uses the new pair. After the pair is swapped, a
 * button press translates the unchanged text.
 */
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
	public void dictionaryTranslatesANewUsersTextThenTheChosenPair() throws Exception {
		Online.useServer();
		Activity activity = Robolectric.buildActivity(BaiduDictionaryActivity.class).setup().get();
		Spinner from = activity.findViewById(R.id.from_lang_spinner);
		Spinner to = activity.findViewById(R.id.to_lang_spinner);
		EditText text = activity.findViewById(R.id.source_content_text);
		TextView result = activity.findViewById(R.id.translate_result_text);
		text.setText("hello world");
		Online.await(() -> "你好世界".contentEquals(result.getText()));
		from.setSelection(1);
		to.setSelection(2);
		// Idling after the spinner change lets any request it started finish before the text
		// changes.
		Online.idle();
		text.setText("我爱你");
		Online.await(() -> "我爱你".contentEquals(result.getText()));
		from.setSelection(2);
		to.setSelection(1);
		Online.idle();
		// The text is unchanged, so the button press is what sends it again with the swapped pair.
		activity.findViewById(R.id.translate_btn).performClick();
		Online.await(() -> "I love you".contentEquals(result.getText()));
		// Emptying the text leaves the last result shown.
		text.setText("");
		Online.idle();
		assertEquals("I love you", result.getText().toString());
	}
}
