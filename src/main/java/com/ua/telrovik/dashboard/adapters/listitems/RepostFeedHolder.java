package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.dashboard.views.FeedRepostView;

/**
 * The body view of a feed card, kept on the card's view.
 */
class RepostFeedHolder {

    FeedRepostView body;
}
