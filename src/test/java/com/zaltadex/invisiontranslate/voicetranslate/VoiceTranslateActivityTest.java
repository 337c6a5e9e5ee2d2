/*
 * Tests the voice screen with Robolectric's speech recogniser shadow. speak clicks a button,
 * delivers the given texts as recognition results and returns the language extra of the
 * recogniser's intent, so each button's language can be checked. Rows appear only once the local
 * server's translation comes back, hence the waits on the list count. assertRow builds a row
 * through the adapter to read both texts.
 */
package com.zaltadex.invisiontranslate.voicetranslate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltadex.stub.Online;
import com.zaltadex.translation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceTranslateActivityTest {
	private Activity mActivity;
	private ListView mList;

	@Before
	public void setUp() throws Exception {
		Online.useServer();
		mActivity = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
		mList = mActivity.findViewById(R.id.voice_listview);
	}

	/** Presses the button and delivers the results as the recogniser does; returns its intent's language. */
	private String speak(int button, String... texts) {
		mActivity.findViewById(button).performClick();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
		ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		recognizer.triggerOnResults(results);
		return recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
	}

	private void assertRow(int position, String text, String translation) {
		// A null convertView makes the adapter build a fresh row, so the check does not depend on
		// what is on screen.
		View row = mList.getAdapter().getView(position, null, mList);
		assertEquals(text, ((TextView) row.findViewById(R.id.voicelist)).getText().toString());
		assertEquals(translation, ((TextView) row.findViewById(R.id.translatelist)).getText().toString());
	}

	@Test
	public void spokenChineseAndEnglishAreListedWithTranslations() throws Exception {
		assertEquals("zh-CN", speak(R.id.btn, "你好世界"));
		Online.await(() -> mList.getCount() == 1);
		assertEquals("en-US", speak(R.id.btnEnglish, "I love you"));
		Online.await(() -> mList.getCount() == 2);
		// Rows keep the order in which the utterances were spoken.
		assertRow(0, "你好世界", "hello world");
		assertRow(1, "I love you", "我爱你");
	}

	@Test
	public void recognitionErrorOrEmptyResultAddsNoRow() throws Exception {
		// An error on the first press and an empty result list on the second must both leave the
		// list empty; the idle gives any request a second to land before counting.
		mActivity.findViewById(R.id.btn).performClick();
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		speak(R.id.btnEnglish);
		Online.idle();
		assertEquals(0, mList.getCount());
	}
}
