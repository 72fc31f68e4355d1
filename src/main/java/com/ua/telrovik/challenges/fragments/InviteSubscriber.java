package com.ua.telrovik.challenges.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity;
import com.ua.telrovik.challenges.models.ChallengeInvite;

/**
 * Opens the tapped invite; its answer comes back to the fragment's onActivityResultSafe.
 */
class InviteSubscriber {

    static final int ACCEPT_INVITE_REQUEST = 3;

    private final ChallengesInvitedFragment fragment;

    InviteSubscriber(ChallengesInvitedFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onInviteClicked(ChallengeInvite invite) {
        fragment.startActivityForResult(AcceptChallengeInviteActivity.createIntentWithOwner(
                fragment.getActivity(), invite.getGroup(), invite.getInviter()), ACCEPT_INVITE_REQUEST);
    }
}
