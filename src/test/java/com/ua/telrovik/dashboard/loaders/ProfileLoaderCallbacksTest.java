package com.ua.telrovik.dashboard.loaders;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.dashboard.model.BaseProfileItem;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.page.PageRef;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What a loaded profile hands the header: the lists its carousels page through (a user's friends
 * and followed pages) are those of the viewed user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileLoaderCallbacksTest extends LocalService {

    private BaseProfileItem loaded;

    private final ProfileLoaderListener<BaseProfileItem> listener = new ProfileLoaderListener<BaseProfileItem>() {
        @Override
        public void onProfileLoaded(BaseProfileItem item) {
            loaded = item;
        }

        @Override
        public void onError(Exception exception, BaseProfileLoaderCallbacks callbacks) {
            throw new AssertionError(exception);
        }
    };

    /** Viewing another user, the friends and following carousels list that user's own. */
    @Test
    public void aUsersProfileListsTheirFriendsAndFollowedPages() throws Exception {
        User bo = signUp("bo");
        signUp("cy");
        befriend("cy", bo);
        ua.getPageManager().createPageFollow(new PageRef("1", "/v7.1/page/1/"), bo.getRef());

        UserProfileResponse response = new UserProfileResponse();
        response.user = ua.getUserManager().fetchUser(bo.getRef());
        response.friendshipStatus = FriendshipStatus.NONE;
        GetUserProfileLoaderCallbacks callbacks = new GetUserProfileLoaderCallbacks(RuntimeEnvironment.getApplication());
        callbacks.setListener(listener);
        callbacks.deliverProfile(response);

        UserProfileItem item = (UserProfileItem) loaded;
        EntityList<User> friends = ua.getUserManager().fetchUserList(item.getFollowsRef());
        assertEquals(1, friends.getSize());
        assertEquals("cy", friends.get(0).getFirstName());
        EntityList<PageFollow> follows = ua.getPageManager().fetchPageFollowList(item.getPageFollowsRef());
        assertEquals(1, follows.getSize());
    }
}
