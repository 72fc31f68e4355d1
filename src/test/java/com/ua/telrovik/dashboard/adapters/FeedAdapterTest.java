package com.ua.telrovik.dashboard.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ua.telrovik.R;

import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.dashboard.views.FeedNagHeaderView;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.activitystory.ActivityStoryBuilder;
import com.ua.zenvenix.activitystory.ActivityStoryImpl;
import com.ua.zenvenix.privacy.Privacy;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed list's rules: a story has one card, which a newer copy replaces; the nag cards stand
 * for one another and carry no social footer; the featured strip is no card.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {

    @Test
    public void aStoryKeepsOneCardAndAnyNagCloseRemovesTheNag() {
        FeedAdapter adapter = new FeedAdapter(RuntimeEnvironment.getApplication());
        StatusFeedItem first = status("1", "Ran 5k");
        adapter.addFeedItems(Arrays.<BaseFeedItem>asList(first, status("2", "Swam"),
                BaseFeedItem.createNagFeedItem(NagType.NAG_UASHOP)));
        adapter.addFeedItems(Collections.<BaseFeedItem>singletonList(status("1", "Ran 6k")));
        assertEquals(3, adapter.getFeedItemCount());
        assertEquals("Ran 6k", ((StatusFeedItem) adapter.getItem(0).getItem()).getText());

        adapter.removeFeedItem(new NagFeedItem(NagType.NAG_NONE));
        adapter.removeFeedItem(first);
        assertEquals(1, adapter.getFeedItemCount());
        assertEquals("2", adapter.getItem(0).getItem().getStory().getId());
    }

    @Test
    public void theFeaturedStripComesFirstAndIsNotCounted() {
        FeedAdapter adapter = new FeedAdapter(RuntimeEnvironment.getApplication());
        adapter.addFeedItems(Collections.<BaseFeedItem>singletonList(status("1", "Ran 5k")));
        adapter.setFeaturedFeedItems(RuntimeEnvironment.getApplication(),
                Collections.<BaseFeedItem>singletonList(status("9", "Featured run")));
        assertEquals(2, adapter.getCount());
        assertEquals(1, adapter.getFeedItemCount());
        assertEquals(1, adapter.getFeaturedFeedItemCount());

        adapter.clearFeedItems();
        assertEquals(1, adapter.getCount());
        adapter.removeFeaturedFeed();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void aNagCardShowsTheNagHeaderItsCloseButtonAndNoSocialFooter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FeedAdapter adapter = new FeedAdapter(activity);
        adapter.addFeedItems(Collections.<BaseFeedItem>singletonList(BaseFeedItem.createNagFeedItem(NagType.NAG_FRIENDS)));
        View card = adapter.getView(0, null, new FrameLayout(activity));
        assertTrue(card.findViewById(R.id.feed_item_story_header) instanceof FeedNagHeaderView);
        assertNull(card.findViewById(R.id.feed_item_social_footer));
        // Its close button shows its art; its action's label lies in the container that takes the tap.
        assertNotNull(((ImageView) card.findViewById(R.id.close_button)).getDrawable());
        assertSame(card.findViewById(R.id.nag_button_container), card.findViewById(R.id.nag_button).getParent());
    }

    private static StatusFeedItem status(String id, String text) {
        ActivityStoryImpl story = new ActivityStoryBuilder()
                .setActor(new LinkEntityRef<User>("7", "/v7.1/user/7/")).setStatus(text, Privacy.Level.PUBLIC, null).build();
        story.setLink("self", new Link("/v7.1/activity_story/" + id + "/", id));
        return new StatusFeedItem(story);
    }
}
