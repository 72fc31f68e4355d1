/*
 * Lists the current user's pending challenge invites and removes them as they are answered.
 * loadChallenges starts an INVITED group query through InvitedLoaderCallbacks, and onGroupsLoaded
 * requests each following page. When another screen returns RESULT_OK, onActivityResultSafe reads
 * whether the invite was accepted and which invite id it concerns. The matching item is then
 * dropped from the adapter, the empty state is rechecked and the list is redrawn. InviteSubscriber
 * is registered only between onStartSafe and onStopSafe.
 */
package com.ua.telrovik.challenges.fragments;

import android.app.Activity;
import android.content.Intent;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.listItems.BaseChallengeListItem;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacksBase;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupListRef;
import com.ua.zenvenix.group.GroupViewType;

import javax.inject.Inject;

public class ChallengesInvitedFragment extends BaseChallengesFragment {

    @Inject
    ChallengeInviteLoaderCallbacks mChallengeLoaderCallbacks;

    InviteSubscriber inviteSubscriber = new InviteSubscriber(this);

    public static ChallengesInvitedFragment createScrollListener() {
        return new ChallengesInvitedFragment();
    }

    @Override
    public void onGroupsLoaded(EntityList<Group> items) {
        // Requests the following page while one exists; the last page ends the chain.
        if(items.hasNext()) {
            mChallengeLoaderCallbacks.load(getLoaderManager(), items.getNextPage());
        }
    }

    private ChallengeInviteLoaderCallbacksBase createLoaderCallbacks() {
        return new InvitedLoaderCallbacks(this);
    }

    /**
     * Accepting and declining have the same effect on this list: the invite is removed and the
     * adapter redrawn.
     */
    public void onInviteAccepted(final String inviteId) {
        removeInvite(inviteId);
        adapter.notifyDataSetChanged();
    }

    public void onInviteDeclined(final String inviteId) {
        removeInvite(inviteId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches the invite id against each item's group id and removes only the first match.
     * Breaking right after the removal keeps the loop from iterating on over the list it just
     * changed.
     */
    private void removeInvite(final String inviteId) {
        for (BaseChallengeListItem item : adapter.items) {
            if (item.getGroupId().equals(inviteId)) {
                adapter.items.remove(item);
                break;
            }
        }
        // This runs whether or not an item matched.
        updateEmptyState();
    }

    @Override
    public void loadChallenges() {
        contentLoaded = true;
        mChallengeLoaderCallbacks.setCallbacks(createLoaderCallbacks());
        GroupListRef groupListRef = GroupListRef.getBuilder()
                .setUser(mUserManager.getCurrentUserRef().getId())
                .setGroupViewType(GroupViewType.INVITED)
                .build();

        mChallengeLoaderCallbacks.load(getLoaderManager(), groupListRef);
    }

    @Override
    public void onStartSafe() {
        mEventBus.register(inviteSubscriber);
        super.onStartSafe();
    }

    @Override
    public void onStopSafe() {
        mEventBus.unregister(inviteSubscriber);
        mChallengeLoaderCallbacks.destroyLoader(getLoaderManager());
        super.onStopSafe();
    }

    @Override
    protected String getNoContentText() {
        return getResources().getString(R.string.no_pending_invites);
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResultSafe(requestCode, resultCode, data);
        // Any other result code leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A missing flag counts as declined, so the decline key is read instead.
            final boolean accepted = data.getBooleanExtra("CHALLENGE_ACCEPTED_KEY", false);
            if (accepted) {
                final String inviteId = data.getStringExtra("ACCEPT_CHALLENGE_INVITE_ID_KEY");
                final String pinId = data.getStringExtra("ACCEPTED_CHALLENGE_KEY");
                final String missionType = data.getStringExtra("ACCEPTED_CHALLENGE_TYPE_KEY");
                final String description = data.getStringExtra("ACCEPTED_CHALLENGE_DESCRIPTION_KEY");
                // A null id, as when the extra is absent, changes nothing.
                if (inviteId != null) {
                    onInviteAccepted(inviteId);
                }
            } else {
                final String inviteId = data.getStringExtra("DECLINE_CHALLENGE_INVITE_ID_KEY");
                if (inviteId != null) {
                    onInviteDeclined(inviteId);
                }
            }
        }
    }

}
