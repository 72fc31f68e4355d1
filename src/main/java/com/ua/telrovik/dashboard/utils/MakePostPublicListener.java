package com.ua.telrovik.dashboard.utils;

import android.content.DialogInterface;

import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.zenvenix.privacy.Privacy;

/**
 * "Make post public": the post's privacy becomes public, so that it can be shared.
 */
class MakePostPublicListener implements DialogInterface.OnClickListener {

    private final FeedMenuUtils menuUtils;
    private final BaseFeedItem feedItem;

    MakePostPublicListener(FeedMenuUtils menuUtils, BaseFeedItem feedItem) {
        this.menuUtils = menuUtils;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menuUtils.updateStoryPrivacy(Privacy.Level.PUBLIC, feedItem.getStory());
    }
}
