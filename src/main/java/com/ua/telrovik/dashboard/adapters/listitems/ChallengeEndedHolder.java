package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.dashboard.views.FeedChallengeEndedView;

/**
 * The body view of a feed card, kept on the card's view.
 */
class ChallengeEndedHolder {

    FeedChallengeEndedView body;
}
