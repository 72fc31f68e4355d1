package com.ua.telrovik.gcm;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;

/**
 * Shows whether the notification's action succeeded.
 */
class AddFriendCallback implements CreateCallback<Friendship> {

    private final UAGcmActionIntentService service;

    AddFriendCallback(UAGcmActionIntentService service) {
        this.service = service;
    }

    @Override
    public void onCreated(Friendship resource, UaException exception) {
        service.postOnMainThread(exception == null ? R.string.notifications_friend_request_success : R.string.error_friend_request);
    }
}
