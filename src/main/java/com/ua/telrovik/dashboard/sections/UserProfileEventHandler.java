package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.ProfilePictureEvent;

/**
 * On the current user's own header, a new profile picture replaces the avatar at once.
 */
class UserProfileEventHandler implements View.OnAttachStateChangeListener {

    private final UserProfileActionsHeaderSection section;

    UserProfileEventHandler(UserProfileActionsHeaderSection section) {
        this.section = section;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        section.mEventBus.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        section.mEventBus.unregister(this);
    }

    @Subscribe
    public void onProfilePictureUpdated(ProfilePictureEvent event) {
        if (!section.getItem().isCurrentUser || section.getViewHolder() == null) {
            return;
        }
        com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.with(section.mContext);
        (event.uri != null ? picasso.load(event.uri) : picasso.load(event.url))
                .into(section.getViewHolder().profileImage);
    }
}
