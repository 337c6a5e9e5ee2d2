/*
 * Checks that a word's lookup on the main screen's controller returns the word itself until the
 * local server's translation is stored. It also checks that starting the same word again keeps the
 * stored answer. The controller is read from the activity's private mController field by
 * reflection, so renaming that field breaks this test.
 */
package com.zaltadex.invisiontranslate.controller;

import static org.junit.Assert.assertEquals;

import com.zaltadex.invisiontranslate.InVisionTranslateActivity;
import com.zaltadex.stub.Online;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OverlayDictionaryTest {

	@Test
	public void trackedWordReadsAsItselfUntilItsTranslationArrives() throws Exception {
		Online.useServer();
		InVisionTranslateActivity activity = Robolectric.buildActivity(InVisionTranslateActivity.class).create().get();
		Field field = InVisionTranslateActivity.class.getDeclaredField("mController");
		field.setAccessible(true);
		InVisionController controller = (InVisionController) field.get(activity);
		controller.startTranslate("hello");
		assertEquals("hello", controller.getTranslateResult("hello"));
		Online.await(() -> "你好".equals(controller.getTranslateResult("hello")));
		controller.startTranslate("hello");
		assertEquals("你好", controller.getTranslateResult("hello"));
	}
}
