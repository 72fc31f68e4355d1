package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.DialogInterface;

import com.ua.telrovik.dashboard.model.BaseFeedItem;

/**
 * The options for the user's own post, in the order of R.array.my_feed_header_options: edit its
 * privacy, share it, delete it (after a confirmation).
 */
class MyFeedOptionsListener implements DialogInterface.OnClickListener {

    static final int EDIT_PRIVACY = 0;
    static final int SHARE = 1;
    static final int DELETE = 2;

    private final FeedHeaderView headerView;
    private final BaseFeedItem feedItem;
    private final Context context;

    MyFeedOptionsListener(FeedHeaderView headerView, BaseFeedItem feedItem, Context context) {
        this.headerView = headerView;
        this.feedItem = feedItem;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == EDIT_PRIVACY) {
            headerView.mFeedMenuUtils.showPrivacyDialog(context, feedItem);
        } else if (which == SHARE) {
            headerView.shareOrShowMenu(feedItem, true);
        } else if (which == DELETE) {
            headerView.mFeedMenuUtils.showDeleteConfirmDialog(context, feedItem.isWorkout(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface confirmation, int button) {
                            headerView.deleteItem(feedItem);
                        }
                    });
        }
    }
}
