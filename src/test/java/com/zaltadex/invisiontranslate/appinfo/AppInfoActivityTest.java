/*
 * Checks that the info screen's page, the first child of the content frame, holds exactly the
 * eight listed text views in that order, each showing its string resource. Adding, removing or
 * reordering a view in that page fails either the count or the comparison at that position.
 */
package com.zaltadex.invisiontranslate.appinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltadex.translation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {

	@Test
	public void infoScreenShowsWhatTheAppAndEachButtonDo() {
		Activity activity = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup page = (ViewGroup) content.getChildAt(0);
		int[] texts = {R.string.app_name, R.string.app_description, R.string.flash_info, R.string.eye_info,
				R.string.dictionary_info, R.string.voice_translate, R.string.app_info, R.string.version_info};
		assertEquals(texts.length, page.getChildCount());
		for (int i = 0; i < texts.length; i++) {
			assertEquals(activity.getString(texts[i]), ((TextView) page.getChildAt(i)).getText().toString());
		}
	}
}
