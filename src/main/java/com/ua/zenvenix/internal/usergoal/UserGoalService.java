package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Goals at /v7.1/user_goal/.
 */
public class UserGoalService extends HrefResourceService<UserGoal> {

    static final String PATH = "/v7.1/user_goal/";

    public UserGoalService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<UserGoal>(GsonFactory.newUserGoalInstance(), UserGoal.class),
                new TypedGsonWriter<UserGoal>(GsonFactory.newUserGoalInstance()),
                new TypedGsonParser<UserGoalList>(GsonFactory.newUserGoalInstance(), UserGoalList.class), PATH);
    }
}
