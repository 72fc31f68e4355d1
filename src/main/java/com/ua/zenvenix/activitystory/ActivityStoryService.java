package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

/**
 * Stories at /v7.1/activity_story/; likes and comments are stories whose target is the story
 * they reply to.
 */
public class ActivityStoryService extends HrefResourceService<ActivityStory> {

    public ActivityStoryService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<ActivityStory>(ActivityStoryGson.get(), ActivityStory.class),
                new TypedGsonWriter<ActivityStory>(ActivityStoryGson.get()),
                new TypedGsonParser<ActivityStoryList>(ActivityStoryGson.get(), ActivityStoryList.class),
                "/v7.1/activity_story/");
    }

    /** A story known by its id alone (a link, a notification) is read at its path. */
    @Override
    protected URL getFetchUrl(Reference ref) {
        return ref.getHref() == null ? toUrl("/v7.1/activity_story/" + ref.getId() + "/") : super.getFetchUrl(ref);
    }
}
