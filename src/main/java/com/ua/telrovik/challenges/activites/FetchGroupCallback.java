package com.ua.telrovik.challenges.activites;

import android.app.Activity;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.invite.GroupInvite;

/**
 * "No thanks" on a challenge that came without its invite (from a feed story): the fetched group
 * names the invite, which is then deleted; with none, the screen closes.
 */
class FetchGroupCallback implements FetchCallback<Group> {

    private final AcceptChallengeInviteActivity activity;

    FetchGroupCallback(AcceptChallengeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFetched(Group group, UaException exception) {
        EntityRef<GroupInvite> invite = (exception == null && group != null) ? group.getGroupInviteRef() : null;
        if (invite != null) {
            activity.deleteInvite(invite);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
