package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.dashboard.views.FeedChallengeInviteView;

/**
 * The body view of a feed card, kept on the card's view.
 */
class ChallengeInviteHolder {

    FeedChallengeInviteView body;
}
