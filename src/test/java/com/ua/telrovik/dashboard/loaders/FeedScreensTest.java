package com.ua.telrovik.dashboard.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.content.DialogInterface;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.telrovik.dashboard.activities.events.FlagInappropriateEvent;
import com.ua.telrovik.dashboard.activities.events.RepostItemEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateStoryEvent;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.settings.services.ReportAProblemService;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.dashboard.adapters.FeedAdapter;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.dashboard.adapters.ActivityStoryAdapter;
import com.ua.telrovik.dashboard.adapters.FeedCommentsListViewAdapter;
import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

import server.WebService;

/**
 * The feed's screens through the real Application's graph, against the web service replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {
    private WebService service;
    private BaseApplication app;
    private Ua ua;

    @Before
    public void setUp() throws Exception {
        service = WebService.start(0, new File("target/" + getClass().getSimpleName()));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The developer option that points a non-release build at this machine's service.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("devOptionServerHost", ServerHost.LOCAL.ordinal()).commit();
        app.setModuleConfig(app.createModuleConfig());
        // The SDK instance that the feed's loaders use.
        ua = new GetFeedLoader(app).mUaSdk;
        app.getEventBus().register(this);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private void signUp(String name) throws Exception {
        ua.getUserManager().createUser(name + "@example.com", "pw-" + name,
                new UserBuilderImpl().setEmail(name + "@example.com").setFirstName(name).build());
        ua.login(name + "@example.com", "pw-" + name);
    }

    /** The user's feed page loads, and each post shows as a card with its text. */
    @Test
    public void userBrowsesTheFeedAndSeesTheirPostAsACard() throws Exception {
        signUp("ann");
        ua.getActivityStoryManager().createStatus("Ran 5k by the river", Privacy.Level.PUBLIC, null, null, null, null);

        GetFeedLoader loader = new GetFeedLoader(app);
        loader.setUserRef(ua.getUserManager().getCurrentUserRef());
        loader.setFeedType(GetFeedLoader.FeedType.FEEDS);
        FeedResponse page = loader.fetchFeed();
        assertEquals(1, page.getItems().size());
        assertTrue(page.getItems().get(0) instanceof StatusFeedItem);

        Activity activity = Robolectric.setupActivity(Activity.class);
        FeedAdapter adapter = new FeedAdapter(activity);
        adapter.addFeedItems(page.getItems());
        View card = adapter.getView(0, null, new FrameLayout(activity));
        assertTrue(texts(card).toString(), texts(card).contains("Ran 5k by the river"));
    }

    /** A post opens with the comments and the like that others left on it. */
    @Test
    public void userOpensAPostAndSeesItsCommentsAndLikes() throws Exception {
        signUp("ann");
        ActivityStory post = ua.getActivityStoryManager().createStatus("Ran 5k by the river", Privacy.Level.PUBLIC, null, null, null, null);
        ua.logout();
        signUp("bob");
        LocalService.Wait<ActivityStory> comment = new LocalService.Wait<ActivityStory>();
        ua.getActivityStoryManager().createComment("Great run!", post.getRef(), null, null, comment);
        comment.get();
        LocalService.Wait<ActivityStory> like = new LocalService.Wait<ActivityStory>();
        ua.getActivityStoryManager().createLike(post.getRef(), null, like);
        like.get();
        ua.logout();
        ua.login("ann@example.com", "pw-ann");

        StoryLoadResult opened = new GetActivityStoryLoader(app, post.getRef(), true).fetchActivityStory();
        assertEquals(1, opened.getActivityStory().getCommentCount());
        assertEquals(1, opened.getActivityStory().getLikeCount());

        Activity activity = Robolectric.setupActivity(Activity.class);
        FeedCommentsListViewAdapter comments = new FeedCommentsListViewAdapter(activity);
        comments.setComments(opened.getComments());
        List<String> commentRow = texts(comments.getView(0, null, new FrameLayout(activity)));
        assertTrue(commentRow.toString(), commentRow.contains("Great run!"));

        ActivityStoryAdapter likers = new ActivityStoryAdapter(activity, null);
        likers.addPage(new GetActivityStoryLikesLoader(app, opened.getActivityStory().getLikesRef())
                .fetchActivityStoryLikes().getLikes(), ua.getUserProfilePhotoManager());
        assertEquals("bob", likers.getItem(0).getActor().getName());
    }

    /**
     * From their post's card the author makes it private, then deletes it (after the
     * confirmation); another user's card offers the repost.
     */
    @Test
    public void authorChangesPrivacyAndDeletesAPostThatAnotherUserCanRepost() throws Exception {
        signUp("ann");
        ActivityStory post = ua.getActivityStoryManager().createStatus("Ran 5k by the river", Privacy.Level.PUBLIC, null, null, null, null);
        ua.logout();
        signUp("bob");
        cardOf(post).findViewById(R.id.feed_item_footer_repost_container).performClick();
        assertEquals(post.getId(), ((RepostItemEvent) heard.get(0)).getActivityStory().getId());
        ua.logout();
        ua.login("ann@example.com", "pw-ann");

        View card = cardOf(post);
        card.findViewById(R.id.feed_item_header_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        UpdateStoryEvent updated = (UpdateStoryEvent) await(UpdateStoryEvent.class);
        assertEquals(Privacy.Level.PRIVATE, BaseFeedItem.createFeedItem(updated.getActivityStory(), "").getPrivacy().getLevel());

        card.findViewById(R.id.feed_item_header_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(DeleteActivityStoryEvent.class);
        assertEquals(0, feedPage().getItems().size());
    }

    /** A user flags another user's post from its card; it is reported once. */
    @Test
    public void userFlagsAnotherUsersPost() throws Exception {
        signUp("ann");
        ActivityStory post = ua.getActivityStoryManager().createStatus("Buy cheap watches", Privacy.Level.PUBLIC, null, null, null, null);
        ua.logout();
        signUp("bob");

        cardOf(post).findViewById(R.id.feed_item_header_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        FlagInappropriateEvent flagged = (FlagInappropriateEvent) await(FlagInappropriateEvent.class);
        assertEquals(post.getId(), flagged.getActivityStory().getId());

        ActivityStoryUtils storyUtils = new ActivityStoryUtils();
        storyUtils.reportStory(app, ua, flagged.getActivityStory(), ua.getUserManager().getCurrentUserRef().getId());
        storyUtils.reportStory(app, ua, flagged.getActivityStory(), ua.getUserManager().getCurrentUserRef().getId());
        assertTrue(storyUtils.getFlaggedStoryIds().contains(post.getId()));
        assertEquals(ReportAProblemService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    private final List<Object> heard = new ArrayList<Object>();

    @Subscribe
    public void hear(RepostItemEvent event) {
        heard.add(event);
    }

    @Subscribe
    public void hear(UpdateStoryEvent event) {
        heard.add(event);
    }

    @Subscribe
    public void hear(DeleteActivityStoryEvent event) {
        heard.add(event);
    }

    @Subscribe
    public void hear(FlagInappropriateEvent event) {
        heard.add(event);
    }

    private Object await(Class<?> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Object event : heard) {
                if (type.isInstance(event)) {
                    return event;
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("not heard: " + type.getSimpleName() + " in " + heard);
    }

    private FeedResponse feedPage() throws Exception {
        GetFeedLoader loader = new GetFeedLoader(app);
        loader.setUserRef(ua.getUserManager().getCurrentUserRef());
        loader.setFeedType(GetFeedLoader.FeedType.PUBLIC);
        return loader.fetchFeed();
    }

    /** The card that the feed shows for this post, in the public feed of the signed-in user. */
    private View cardOf(ActivityStory post) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FeedAdapter adapter = new FeedAdapter(activity);
        adapter.addFeedItems(feedPage().getItems());
        for (int i = 0; i < adapter.getCount(); i++) {
            if (post.getId().equals(adapter.getItem(i).getItem().getStory().getId())) {
                FrameLayout parent = new FrameLayout(activity);
                View card = adapter.getView(i, null, parent);
                parent.addView(card);
                activity.setContentView(parent);
                return card;
            }
        }
        throw new AssertionError("no card for " + post.getId());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
