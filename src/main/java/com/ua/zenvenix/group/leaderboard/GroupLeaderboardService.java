package com.ua.zenvenix.group.leaderboard;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Challenge leaderboards at /v7.1/group_leaderboard/ (read only).
 */
public class GroupLeaderboardService extends HrefResourceService<GroupLeaderboard> {

    static final String PATH = "/v7.1/group_leaderboard/";

    public GroupLeaderboardService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<GroupLeaderboard>(GsonFactory.newInstance(), GroupLeaderboard.class), null,
                new TypedGsonParser<GroupLeaderboardList>(GsonFactory.newInstance(), GroupLeaderboardList.class), PATH);
    }
}
