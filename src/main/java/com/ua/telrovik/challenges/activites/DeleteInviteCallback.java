package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.invite.GroupInvite;

/**
 * The invite has been declined (deleted): the invite list learns it through the result extras.
 */
class DeleteInviteCallback implements DeleteCallback<EntityRef<GroupInvite>> {

    private final AcceptChallengeInviteActivity activity;
    private final EntityRef<GroupInvite> invite;

    DeleteInviteCallback(AcceptChallengeInviteActivity activity, EntityRef<GroupInvite> invite) {
        this.activity = activity;
        this.invite = invite;
    }

    @Override
    public void onDeleted(EntityRef<GroupInvite> ref, UaException exception) {
        if (exception != null) {
            activity.showToast(R.string.error);
            return;
        }
        activity.finishWithResult(false, invite);
    }
}
