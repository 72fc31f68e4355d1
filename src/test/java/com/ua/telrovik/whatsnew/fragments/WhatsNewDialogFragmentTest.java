package com.ua.telrovik.whatsnew.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.activities.LoginTourActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What's new: the dashboard's dialog pages through the release's items under its version. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogFragmentTest {

    @Test
    public void dialogShowsTheVersionAndOnePagePerItem() {
        // The dashboard shows it; any of the app's BaseActivity screens hosts it alike (its graph).
        BaseActivity dashboard = Robolectric.setupActivity(LoginTourActivity.class);
        WhatsNewDialogFragment whatsNew = WhatsNewDialogFragment.newInstance();
        whatsNew.show(dashboard.getSupportFragmentManager(), "WhatsNewFragment");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        Dialog dialog = whatsNew.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dashboard.getString(R.string.whats_new_app_version, "2.2.1"),
                ((TextView) dialog.findViewById(R.id.whats_new_app_version)).getText().toString());
        ViewPager pages = (ViewPager) dialog.findViewById(R.id.whats_new_viewpager);
        assertEquals(dashboard.getResources().obtainTypedArray(R.array.whats_new_titles).length(), pages.getAdapter().getCount());
        assertTrue(dialog.findViewById(R.id.whats_new_viewpager_indicator).getHeight() > 0);
        assertEquals(dashboard.getString(R.string.whats_new_title_1),
                ((TextView) pages.findViewById(R.id.whats_new_item_title)).getText().toString());
    }

    @Test
    public void aPageRebuiltAfterRotationStillShowsItsItem() {
        ActivityController<LoginTourActivity> screen = Robolectric.buildActivity(LoginTourActivity.class).setup();
        WhatsNewDialogFragment.newInstance().show(screen.get().getSupportFragmentManager(), "WhatsNewFragment");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        BaseActivity rotated = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        Dialog dialog = ((WhatsNewDialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("WhatsNewFragment")).getDialog();
        assertEquals(rotated.getString(R.string.whats_new_title_1),
                ((TextView) dialog.findViewById(R.id.whats_new_item_title)).getText().toString());
    }
}
