package com.ua.telrovik.gcm;

import com.ua.telrovik.R;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;

/**
 * Shows whether the notification's action succeeded.
 */
class AcceptFriendRequestCallback implements SaveCallback<Friendship> {

    private final UAGcmActionIntentService service;

    AcceptFriendRequestCallback(UAGcmActionIntentService service) {
        this.service = service;
    }

    @Override
    public void onSaved(Friendship resource, UaException exception) {
        service.postOnMainThread(exception == null ? R.string.notifications_friend_approve_success : R.string.error_approve_friendship);
    }
}
