package com.ua.telrovik.dashboard.model;

import android.content.Context;
import android.net.Uri;

import com.ua.telrovik.R;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Reads a deep link for the screens that take one (a CONNECT link names the connection to open),
 * and builds the links that open a post.
 */
public class DeepLinkParser {

    private final DeepLink deepLink;

    public DeepLinkParser(Uri uri) {
        deepLink = new DeepLink(uri);
    }

    public DeepLinkType getType() {
        return deepLink.getType();
    }

    public String getConnectionName() {
        return deepLink.getType() == DeepLinkType.CONNECT ? deepLink.getId() : null;
    }

    public static Uri buildUri(Context context, ActivityStory activityStory) {
        return buildUri(context, DeepLinkType.ACTIVITY_STORY, activityStory.getId());
    }

    /**
     * A feed item opens the post that it shows.
     */
    public static Uri buildUri(Context context, BaseFeedItem feedItem) {
        return buildUri(context, feedItem.getActivityStory());
    }

    private static Uri buildUri(Context context, DeepLinkType type, String id) {
        return new Uri.Builder()
                .scheme(context.getString(R.string.record_url_scheme_prefix))
                .authority(type.getHost())
                .appendPath(id)
                .build();
    }
}
