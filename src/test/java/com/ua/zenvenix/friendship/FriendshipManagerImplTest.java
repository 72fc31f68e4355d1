package com.ua.zenvenix.friendship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.suggestedfriends.SuggestedFriendsListRef;
import com.ua.zenvenix.user.User;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A friend request: sent pending, approved only by the user asked, after which the two are friends
 * and their friends become suggestions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendshipManagerImplTest extends LocalService {

    @Test
    public void requestIsPendingUntilTheUserAskedApprovesIt() throws Exception {
        User bo = signUp("bo");
        User ann = signUp("ann");
        ua.getFriendshipManager().createNewFriendRequests(Collections.<EntityRef<User>>singletonList(bo.getRef()), "hi Bo");

        EntityList<Friendship> pending = ua.getFriendshipManager().fetchFriendList(FriendshipListRef.getBuilder()
                .setToUser(bo.getRef()).setStatus(FriendshipStatus.PENDING).build());
        assertEquals(1, pending.getSize());
        assertEquals("hi Bo", pending.get(0).getMessage());
        assertEquals(ann.getId(), pending.get(0).getFromUserRef().getId());

        Wait<Friendship> byTheSender = new Wait<>();
        ua.getFriendshipManager().approvePendingFriendRequest(pending.get(0).getRef(), byTheSender);
        try {
            byTheSender.get();
            fail("the sender approved their own request");
        } catch (UaException expected) {
            // 403
        }
        try {
            ua.getFriendshipManager().createNewFriendRequests(Collections.<EntityRef<User>>singletonList(bo.getRef()), "again");
            fail("a second request to the same user was taken");
        } catch (UaException expected) {
            // 409
        }

        signIn("bo");
        Wait<Friendship> byBo = new Wait<>();
        ua.getFriendshipManager().approvePendingFriendRequest(pending.get(0).getRef(), byBo);
        assertEquals(FriendshipStatus.ACTIVE, byBo.get().getFriendshipStatus());
        assertEquals(0, ua.getFriendshipManager().fetchFriendList(FriendshipListRef.getBuilder()
                .setToUser(bo.getRef()).setStatus(FriendshipStatus.PENDING).build()).getSize());
    }

    @Test
    public void friendsOfFriendsAreSuggestedByMutualFriends() throws Exception {
        User ann = signUp("ann");
        User bo = signUp("bo");
        User cy = signUp("cy");
        User di = signUp("di");
        befriend("ann", bo);
        befriend("ann", cy);
        befriend("bo", di);
        befriend("cy", di);

        signIn("ann");
        EntityList<SuggestedFriends> suggested = ua.getFriendshipManager().fetchSuggestedFriendList(
                SuggestedFriendsListRef.getBuilder().setUser(ann.getRef()).build());
        assertEquals(1, suggested.getSize());
        assertEquals(di.getId(), suggested.get(0).getSuggestedFriendRef().getId());
        assertEquals(2, suggested.get(0).getMutualFriendCount());
    }
}
