package com.ua.zenvenix.activitystory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A status reaches the author's friends' feeds (and no one else's); a friend's comment and like
 * are counted on it, each reader seeing whether they are among them; only the author deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStoryManagerImplTest extends LocalService {

    @Test
    public void friendsCommentAndLikeAStatusThatOnlyItsAuthorDeletes() throws Exception {
        signUp("cy");
        User bo = signUp("bo");
        signUp("ann");
        befriend("ann", bo);
        signIn("ann");
        ActivityStory status = ua.getActivityStoryManager().createStatus("Ran 5k", Privacy.Level.FRIENDS, null, null, null, null);

        signIn("bo");
        EntityList<ActivityStory> feed = ua.getActivityStoryManager().fetchActivityStoryList(ActivityStoryListRef.getBuilder().build());
        assertEquals(1, feed.getSize());
        assertEquals("Ran 5k", ((ActivityStoryStatusObject) feed.get(0).getObject()).getText());
        Wait<ActivityStory> comment = new Wait<>();
        ua.getActivityStoryManager().createComment("Nice!", status.getRef(), null, null, comment);
        comment.get();
        Wait<ActivityStory> like = new Wait<>();
        ua.getActivityStoryManager().createLike(status.getRef(), null, like);
        like.get();
        ActivityStory seenByBo = ua.getActivityStoryManager().fetchActivityStory(status.getRef());
        assertEquals(1, seenByBo.getCommentCount());
        assertEquals(1, seenByBo.getLikeCount());
        assertTrue(seenByBo.isLikedByCurrentUser());
        EntityList<ActivityStory> comments = ua.getActivityStoryManager().fetchActivityStoryList(seenByBo.getCommmentsRef());
        assertEquals("Nice!", ((ActivityStoryCommentObject) comments.get(0).getObject()).getText());
        assertEquals(1, ua.getActivityStoryManager().fetchActivityStoryList(ActivityStoryListRef.getBuilder().build()).getSize());
        try {
            delete(status.getRef());
            fail("a reader deleted the author's story");
        } catch (UaException expected) {
            // 403
        }

        signIn("cy");
        assertEquals(0, ua.getActivityStoryManager().fetchActivityStoryList(ActivityStoryListRef.getBuilder().build()).getSize());

        signIn("ann");
        assertFalse(ua.getActivityStoryManager().fetchActivityStory(status.getRef()).isLikedByCurrentUser());
        delete(status.getRef());
        assertEquals(0, ua.getActivityStoryManager().fetchActivityStoryList(ActivityStoryListRef.getBuilder().build()).getSize());
    }

    @Test
    public void aStoryTitlesDistanceIsShownInTheReadersMeasurementSystem() {
        ActivityStoryTemplate template = new com.google.gson.Gson().fromJson(
                "{\"title\": \"{actor} ran {distance}\", \"title_args\": {\"actor\": \"Ann\", \"distance\": 5000}}",
                ActivityStoryTemplateImpl.class);
        assertEquals("Ann ran 3.11 mi", template.getTitle(MeasurementSystem.IMPERIAL));
        assertEquals("Ann ran 5.00 km", template.getTitle(MeasurementSystem.METRIC));
    }

    private void delete(EntityRef<ActivityStory> ref) throws Exception {
        final UaException[] error = new UaException[1];
        final boolean[] done = new boolean[1];
        ua.getActivityStoryManager().deleteStory(ref, new com.ua.zenvenix.DeleteCallback<EntityRef<ActivityStory>>() {
            @Override
            public void onDeleted(EntityRef<ActivityStory> deleted, UaException exception) {
                error[0] = exception;
                done[0] = true;
            }
        });
        for (int i = 0; !done[0] && i < 2000; i++) {
            Thread.sleep(5);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        if (error[0] != null) {
            throw error[0];
        }
    }
}
