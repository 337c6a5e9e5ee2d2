package com.zaltadex.animator;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import com.zaltadex.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClawViewTest {

    @Test
    public void returnButtonFadeTellsItsEndOnce() {
        List<Integer> ends = new ArrayList<>();
        ClawView claw = new ClawView(RuntimeEnvironment.getApplication());
        claw.init(ClawView.TYPE_NO_ARC, ClawView.STATUS_SHOW_FG, 0, ends::add, R.drawable.iv_return_dot_bg);
        claw.startChangeFgDrawableAlpha();
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertEquals(1, ends.size());
    }
}
