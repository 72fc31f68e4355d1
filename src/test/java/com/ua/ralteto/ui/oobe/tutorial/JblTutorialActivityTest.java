package com.ua.ralteto.ui.oobe.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ua.dalnelia.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The UI kit's tutorial screen, as the headphones' set-up ends with it. Skip jumps to the
 * last page, where skip hides and the completion button shows and closes the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JblTutorialActivityTest {

    @Test
    public void skipLeadsToTheLastPageWhoseButtonClosesTheTutorial() {
        JblTutorialActivity activity = Robolectric.buildActivity(JblTutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tutorial_view_pager);
        View skip = activity.findViewById(R.id.toolbar_right_button);
        View done = activity.findViewById(R.id.tutorial_completion_button);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages >= 2);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(pages - 1, pager.getCurrentItem());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        assertTrue(activity.isFinishing());
    }
}
