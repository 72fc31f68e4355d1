package com.ua.telrovik.social.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.telrovik.dashboard.views.CommentBarView;
import com.ua.telrovik.social.services.EditPostToUaService;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * The single post: from its menu (in its toolbar), the author edits a post and another user
 * is offered no delete or edit; its comments, written in its comment bar and read all.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditPostActivityTest {
    private LocalWebService service;
    private ActivityStory post;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("edit-post");
        Ua ann = service.signUp("ann@example.com", "secret-a");
        ann.login("ann@example.com", "secret-a");
        post = ann.getActivityStoryManager().createStatus("Frist run", Privacy.Level.PUBLIC, null, null, null, null);
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void authorEditsThePostFromItsMenu() throws Exception {
        LocalWebService.logInThroughApp("ann@example.com", "secret-a");
        SinglePostActivity single = openPost();
        Menu menu = menuOf(single);
        assertTrue(menu.findItem(R.id.edit_post).isVisible());

        single.onOptionsItemSelected(menu.findItem(R.id.edit_post));
        EditPostActivity edit = Robolectric.buildActivity(EditPostActivity.class, shadowOf(single).getNextStartedActivity()).setup().get();
        EditText text = (EditText) edit.findViewById(R.id.write_post_edit_text);
        assertEquals("Frist run", text.getText().toString());
        text.setText("First run");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.post));

        Intent sent = shadowOf(edit).getNextStartedService();
        while (!sent.getComponent().getClassName().equals(EditPostToUaService.class.getName())) {
            sent = shadowOf(edit).getNextStartedService();
        }
        assertEquals("First run", sent.getStringExtra("status_text_key"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anotherUsersPostOffersNoDeleteOrEdit() throws Exception {
        service.signUp("bob@example.com", "secret-b");
        LocalWebService.logInThroughApp("bob@example.com", "secret-b");
        Menu menu = menuOf(openPost());
        assertFalse(menu.findItem(R.id.delete_post).isVisible());
        assertFalse(menu.findItem(R.id.edit_post).isVisible());
        assertFalse(menu.findItem(R.id.edit_privacy).isVisible());
    }

    /** Each comment written shows at the bottom; past five the post shows its newest five, and "read all" shows every one. */
    @Test
    public void userCommentsOnThePostAndReadsThemAll() throws Exception {
        LocalWebService.logInThroughApp("ann@example.com", "secret-a");
        SinglePostActivity single = openPost();
        menuOf(single);
        CommentBarView bar = (CommentBarView) single.findViewById(R.id.comment_bar_view);
        final ListView list = (ListView) single.findViewById(R.id.feed_post_modal_listview);
        List<String> written = Arrays.asList("1", "2", "3", "4", "5", "Nice loop, see you Sunday");
        for (final String text : written) {
            bar.getCommentEditText().setText(text);
            bar.findViewById(R.id.comment_post_button).performClick();
            LocalWebService.waitFor(() -> text.equals(last(commentsShown(list))));
        }
        assertEquals(written.subList(1, 6), commentsShown(list));

        View readAll = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list).findViewById(R.id.read_all_comments_textview);
        assertEquals(View.VISIBLE, readAll.getVisibility());
        readAll.performClick();
        LocalWebService.waitFor(() -> commentsShown(list).size() == 6);
        assertEquals(written, commentsShown(list));
    }

    /** Share on a public post offers its link: the base, "u/", the author's id, then the post's id. */
    @Test
    public void sharingThePostSendsItsLink() throws Exception {
        LocalWebService.logInThroughApp("ann@example.com", "secret-a");
        SinglePostActivity single = openPost();
        single.onOptionsItemSelected(menuOf(single).findItem(R.id.share_post));
        Intent send = shadowOf(single).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(single.getString(R.string.base_share_url) + "u/" + post.getActor().getId() + "/" + post.getId(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The texts of the comment rows, as the list binds them. */
    private static List<String> commentsShown(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.comment_text)).getText().toString());
        }
        return texts;
    }

    private static String last(List<String> texts) {
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private SinglePostActivity openPost() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SinglePostActivity.startWithStoryId(caller, post.getId());
        return Robolectric.buildActivity(SinglePostActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** The post's menu, in the screen's toolbar, once the post has loaded: a public post always offers Share. */
    private static Menu menuOf(SinglePostActivity screen) throws InterruptedException {
        Menu menu = ((Toolbar) screen.findViewById(R.id.empty_tool_bar)).getMenu();
        for (int i = 0; i < 1000 && (menu.findItem(R.id.share_post) == null || !menu.findItem(R.id.share_post).isVisible()); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(menu.findItem(R.id.share_post).isVisible());
        return menu;
    }
}
