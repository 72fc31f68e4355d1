package com.ua.telrovik.challenges.activites;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.items.ChallengeListItem;

/**
 * A person invited or uninvited in a tab of the friend picker: the spots left and the buttons
 * follow the invited count. The update runs after the post, when the invited tab has taken the
 * change in (the bus's order of subscribers is not fixed).
 */
class ChallengeBusListener {

    private final ChallengeSelectFriendsActivity activity;

    ChallengeBusListener(ChallengeSelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onFriendSelected(ChallengeListItem item) {
        activity.mNumSpotsText.post(new Runnable() {
            @Override
            public void run() {
                int count = activity.getSelectedCount();
                activity.updateSpotsText(count);
                if (count > 0) {
                    activity.enableButtons();
                } else {
                    activity.disableButtons();
                }
            }
        });
    }
}
