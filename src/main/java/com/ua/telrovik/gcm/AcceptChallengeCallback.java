package com.ua.telrovik.gcm;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.user.GroupUser;

/**
 * Shows whether the notification's action succeeded.
 */
class AcceptChallengeCallback implements CreateCallback<GroupUser> {

    private final UAGcmActionIntentService service;

    AcceptChallengeCallback(UAGcmActionIntentService service) {
        this.service = service;
    }

    @Override
    public void onCreated(GroupUser resource, UaException exception) {
        service.postOnMainThread(exception == null ? R.string.notifications_challenge_accept_success : R.string.error_join_challenge);
    }
}
