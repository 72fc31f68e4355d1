package com.ua.telrovik.dashboard.utils;

import android.content.DialogInterface;

import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.zenvenix.privacy.Privacy;

/**
 * A choice in the privacy dialog (everyone, friends only, private, in that order) closes it and,
 * when it differs from the post's privacy, saves it.
 */
class PrivacyChoiceListener implements DialogInterface.OnClickListener {

    private static final Privacy.Level[] LEVELS = {
            Privacy.Level.PUBLIC, Privacy.Level.FRIENDS, Privacy.Level.PRIVATE
    };

    private final FeedMenuUtils menuUtils;
    private final Privacy.Level currentLevel;
    private final BaseFeedItem feedItem;

    PrivacyChoiceListener(FeedMenuUtils menuUtils, Privacy.Level currentLevel, BaseFeedItem feedItem) {
        this.menuUtils = menuUtils;
        this.currentLevel = currentLevel;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (LEVELS[which] != currentLevel) {
            menuUtils.updateStoryPrivacy(LEVELS[which], feedItem.getStory());
        }
    }
}
