package com.ua.telrovik.dashboard.views;

import android.content.DialogInterface;

import com.ua.telrovik.dashboard.activities.events.FlagInappropriateEvent;
import com.ua.telrovik.dashboard.model.BaseFeedItem;

/**
 * The options for another's post, in the order of R.array.feed_header_options: share, then flag
 * as inappropriate (the feed drops the post and reports it).
 */
class FeedOptionsListener implements DialogInterface.OnClickListener {

    static final int SHARE = 0;
    static final int FLAG = 1;

    private final FeedHeaderView headerView;
    private final BaseFeedItem feedItem;

    FeedOptionsListener(FeedHeaderView headerView, BaseFeedItem feedItem) {
        this.headerView = headerView;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == SHARE) {
            headerView.shareOrShowMenu(feedItem, false);
        } else if (which == FLAG) {
            headerView.mEventBus.post(new FlagInappropriateEvent(feedItem.getStory()));
        }
    }
}
