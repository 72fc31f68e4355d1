package com.ua.telrovik.dashboard.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.telrovik.feed.activities.FeedActivity;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Who liked a post: its likes summary, tapped in the feed or on the post itself, lists the two
 * people who liked it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LikesDialogTest {
    private LocalWebService service;
    private ActivityStory post;

    @Before
    public void twoFriendsLikeAPost() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
        Ua phone = service.signUp("ann@example.com", "secret-a");
        phone.login("ann@example.com", "secret-a");
        post = phone.getActivityStoryManager().createStatus("Ran 5k by the river", Privacy.Level.PUBLIC, null, null, null, null);
        phone.logout();
        for (String friend : new String[] {"bob", "cat"}) {
            Ua other = service.signUp(friend + "@example.com", "secret-" + friend);
            other.login(friend + "@example.com", "secret-" + friend);
            LocalService.Wait<ActivityStory> like = new LocalService.Wait<ActivityStory>();
            other.getActivityStoryManager().createLike(post.getRef(), null, like);
            like.get();
            other.logout();
        }
        LocalWebService.logIn("ann@example.com", "secret-a");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void theFeedsLikesSummaryListsWhoLiked() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedActivity.start(caller);
        assertEquals(2, likersListed(Robolectric.buildActivity(FeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get()));
    }

    @Test
    public void thePostsLikesSummaryListsWhoLiked() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SinglePostActivity.startWithStoryId(caller, post.getId());
        assertEquals(2, likersListed(Robolectric.buildActivity(SinglePostActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get()));
    }

    /** Taps the likes summary once the screen shows it; the rows of the dialog that opens. */
    private static int likersListed(FragmentActivity screen) throws InterruptedException {
        TextView social = null;
        for (int i = 0; i < 1000 && (social == null || social.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            social = (TextView) screen.findViewById(R.id.feed_item_footer_social_text);
        }
        Spanned text = (Spanned) social.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(social);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(LikeRepostBaseDialogFragment.TAG);
        ListView likers = (ListView) dialog.getDialog().findViewById(R.id.like_repost_dialog_listview);
        return likers.getAdapter().getCount() - likers.getFooterViewsCount();
    }
}
