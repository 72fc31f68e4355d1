package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.squareup.picasso.Callback;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.viewholders.ActionsViewHolder;

/**
 * The profile header's avatar: shown once loaded, the placeholder when it can't be.
 */
class AvatarLoadCallback implements Callback {

    private final ActionsViewHolder holder;

    AvatarLoadCallback(BaseProfileActionsHeaderSection<?> section, ActionsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        holder.profileImage.setImageResource(R.drawable.profile_placeholder);
        holder.profileImage.setVisibility(View.VISIBLE);
    }
}
