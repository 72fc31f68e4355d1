package com.ua.telrovik.social.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.ActivityStoryEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.internal.activitystory.ActivityStoryManagerImpl;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Editing a post: the edit screen's intent changes the story's text on the web service
 * replacement, and the edited story is announced to the feeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditPostToUaServiceTest extends LocalService {
    private final List<ActivityStory> announced = new ArrayList<ActivityStory>();

    @Subscribe
    public void onStory(ActivityStoryEvent event) {
        announced.add(event.getActivityStory());
    }

    @Test
    public void aNewTextIsSavedAndTheEditedStoryAnnounced() throws Exception {
        signUp("eve");
        ActivityStory story = ua.getActivityStoryManager().createStatus("Frist run", Privacy.Level.FRIENDS, null, null, null,
                new ArrayList<Mention>());
        editAndWait(editService(), story, "First run");

        assertEquals("First run", ((ActivityStoryStatusObject) announced.get(0).getObject()).getText());
        ActivityStory saved = ua.getActivityStoryManager().fetchActivityStory(story.getRef());
        assertEquals("First run", ((ActivityStoryStatusObject) saved.getObject()).getText());
    }

    /** A failed edit shows its error; the next edit handled by the same service succeeds and shows none. */
    @Test
    public void aFailedEditLeavesNoErrorOnTheNextOne() throws Exception {
        signUp("eve");
        ActivityStoryManager stories = ua.getActivityStoryManager();
        ActivityStory gone = stories.createStatus("Gone run", Privacy.Level.FRIENDS, null, null, null, new ArrayList<Mention>());
        ActivityStory kept = stories.createStatus("Kept run", Privacy.Level.FRIENDS, null, null, null, new ArrayList<Mention>());
        ((ActivityStoryManagerImpl) stories).delete(gone.getRef());
        EditPostToUaService edit = editService();

        editAndWait(edit, gone, "Gone ride");
        assertEquals(1, ShadowToast.shownToastCount());
        editAndWait(edit, kept, "Kept ride");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** The edit service with the signed-in SDK, announcing edited stories to this test. */
    private EditPostToUaService editService() {
        EditPostToUaService edit = Robolectric.buildService(EditPostToUaService.class).get();
        edit.mUaSdk = ua;
        edit.mEventBus = new EventBus();
        edit.mEventBus.register(this);
        return edit;
    }

    private void editAndWait(EditPostToUaService edit, ActivityStory story, String text) throws Exception {
        int before = announced.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPostToUaService.class);
        intent.putExtra("activity_story_key", story);
        intent.putExtra("privacy_level_key", PrivacyHelper.getPrivacy(Privacy.Level.FRIENDS));
        intent.putExtra("status_text_key", text);
        intent.putParcelableArrayListExtra("mentions_key", new ArrayList<Mention>());
        edit.onHandleIntent(intent);
        for (int i = 0; i < 200 && announced.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
