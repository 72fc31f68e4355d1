package com.ua.telrovik.gcm;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.FriendshipRef;

/**
 * Shows whether the notification's action succeeded.
 */
class DeclineFriendRequestCallback implements DeleteCallback<FriendshipRef> {

    private final UAGcmActionIntentService service;

    DeclineFriendRequestCallback(UAGcmActionIntentService service) {
        this.service = service;
    }

    @Override
    public void onDeleted(FriendshipRef resource, UaException exception) {
        service.postOnMainThread(exception == null ? R.string.notifications_friend_deny_success : R.string.error_deny_friendship);
    }
}
