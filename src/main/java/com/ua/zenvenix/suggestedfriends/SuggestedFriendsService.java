package com.ua.zenvenix.suggestedfriends;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Suggested friends at /v7.1/suggested_friends/ (read only).
 */
public class SuggestedFriendsService extends HrefResourceService<SuggestedFriends> {

    public SuggestedFriendsService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<SuggestedFriends>(GsonFactory.newInstance(), SuggestedFriends.class), null,
                new TypedGsonParser<SuggestedFriendsList>(GsonFactory.newInstance(), SuggestedFriendsList.class),
                SuggestedFriendsListRef.PATH);
    }
}
