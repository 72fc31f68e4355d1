package com.ua.zenvenix.friendship;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Lists friendships and suggested friends, and asks for, approves, denies and ends friendships.
 */
public interface FriendshipManager {

    EntityList<Friendship> fetchFriendList(EntityListRef<Friendship> ref) throws UaException;

    Request fetchFriendList(EntityListRef<Friendship> ref, FetchCallback<EntityList<Friendship>> callback);

    EntityList<SuggestedFriends> fetchSuggestedFriendList(EntityListRef<SuggestedFriends> ref) throws UaException;

    Request fetchSuggestedFriendList(EntityListRef<SuggestedFriends> ref, FetchCallback<EntityList<SuggestedFriends>> callback);

    Request createNewFriendRequest(EntityRef<User> toUser, String message, CreateCallback<Friendship> callback);

    void createNewFriendRequests(List<EntityRef<User>> toUsers, String message) throws UaException;

    /**
     * Makes a pending request from another user active.
     */
    Request approvePendingFriendRequest(EntityRef<Friendship> ref, SaveCallback<Friendship> callback);

    <R extends Reference> Request deleteOrDenyFriendship(R ref, DeleteCallback<R> callback);
}
