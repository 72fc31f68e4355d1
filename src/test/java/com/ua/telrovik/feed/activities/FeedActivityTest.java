package com.ua.telrovik.feed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.social.ShownViews;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The newer feed screen: FeedActivity opens on the user's feed, which shows their post and, below the bar, the button that writes one. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedActivityTest {
    private LocalWebService service;

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void feedScreenShowsTheUsersPost() throws Exception {
        service = LocalWebService.start("feed-activity");
        Ua phone = service.signUp("ann@example.com", "secret-a");
        phone.login("ann@example.com", "secret-a");
        phone.getActivityStoryManager().createStatus("Ran 5k by the river", Privacy.Level.PUBLIC, null, null, null, null);
        LocalWebService.logIn("ann@example.com", "secret-a");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedActivity.start(caller);
        FeedActivity screen = Robolectric.buildActivity(FeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 1000 && !texts(root).contains("Ran 5k by the river"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(texts(root).toString(), texts(root).contains("Ran 5k by the river"));

        View write = screen.findViewById(R.id.feed_fab);
        ShownViews.assertShown("the write-post button", write, screen.findViewById(R.id.appbarlayout));
        write.performClick();
        assertEquals(CreatePostActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The feed's error path under this AppCompat screen: offline, the feed offers to retry. */
    @Test
    public void aFeedThatCannotLoadOffersARetry() throws Exception {
        service = LocalWebService.start("feed-activity-offline");
        service.signUp("ann@example.com", "secret-a");
        // The app's start loads the signed-in user after the login.
        LocalWebService.logInThroughApp("ann@example.com", "secret-a");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedActivity.start(caller);
        Robolectric.buildActivity(FeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
