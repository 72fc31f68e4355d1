package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.viewholders.ActionsViewHolder;
import com.ua.telrovik.dashboard.model.UserProfileActionsItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.Button;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

/**
 * User profile
 */
public class UserProfileActionsHeaderSection extends BaseProfileActionsHeaderSection<UserProfileActionsItem> {
    /**
     * Header for a user profile: the left button reflects friendship, the right button opens
     * About, and the left button is hidden on the current user's own profile.
     */
    @Inject
    Ua mUaSdk;
    @Inject
    EventBus mEventBus;

    Point mProfilePosition;

    /**
     * Registered on the bus while this section's view is attached to the window.
     */
    private UserProfileEventHandler mEventHandler = new UserProfileEventHandler(this);

    public UserProfileActionsHeaderSection(Context context, UserProfileActionsItem headerItem) {
        super(headerItem);
        mContext = context;
    }

    @Override
    public View createSection(ViewGroup container) {
        // Each shown section, copies included, listens only while its view is on screen, so a
        // section that a reload replaces, or that is never shown, holds no handler on the bus.
        View view = super.createSection(container);
        view.addOnAttachStateChangeListener(mEventHandler);
        return view;
    }

    @Override
    public BaseProfileActionsHeaderSection createCopy(ViewGroup parent) {
        UserProfileActionsItem item = mHeaderItem.copy();
        // The copy registers its own handler while its view is shown, and its item is not marked
        // as a sticky copy.
        UserProfileActionsHeaderSection copy = new UserProfileActionsHeaderSection(mContext, item);
        copy.createSection(parent);
        return copy;
    }

    @Override
    protected void updateView(ActionsViewHolder holder) {
        // Measured only once. It is posted rather than run now, so it runs later on the UI thread
        // after the current pass.
        if (mProfilePosition == null) {
            holder.rightButton.post(new ProfilePositionListener(this, holder));
        }

        // left button
        if (mHeaderItem.isCurrentUser) {
            holder.leftButton.setVisibility(View.GONE);
        } else {
            holder.leftButton.setText(getLeftButtonText());
            holder.leftButton.setOnClickListener(getLeftButtonOnClickListener(holder.leftButton));
        }

        // right button
        if (mHeaderItem.isCurrentUser || mHeaderItem.showRightButton) {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(getRightButtonText());
            holder.rightButton.setOnClickListener(getRightButtonOnClickListener(holder.rightButton));
        } else {
            holder.rightButton.setVisibility(View.GONE);
        }

        holder.divider.setVisibility(mHeaderItem.showDivider() ? View.VISIBLE : View.GONE);

        // avatar
        String url = mHeaderItem.getImageUrl();
        if (url != null) {
            com.squareup.picasso.Picasso.with(mContext)
                    .load(url)
                    .into(holder.profileImage, new AvatarLoadCallback(this, holder));
        }
    }

    public String getLeftButtonText() {
        Context appContext = BaseApplication.getInstance().getApplicationContext();
        String text = "";

        // Returns "" for the current user or when friendshipStatus is null.
        if (mHeaderItem.friendshipStatus != null && !mHeaderItem.isCurrentUser) {
            switch (mHeaderItem.friendshipStatus) {
                case ACTIVE:
                    text = appContext.getString(R.string.profile_action_header_friends);
                    break;
                case PENDING:
                    text = appContext.getString(R.string.profile_action_header_requested);
                    break;
                case NONE:
                    text = appContext.getString(R.string.profile_action_header_add_friend);
                    break;
            }
        }

        return text;
    }

    public String getRightButtonText() {
        String text = "";

        // About for any non-null status, the current user included; when the status is null a
        // visible right button has empty text.
        if (mHeaderItem.friendshipStatus != null) {
            text = BaseApplication.getInstance().getApplicationContext()
                    .getString(R.string.profile_actions_header_about);
        }

        return text;
    }

    @Override
    public boolean shouldShowStickyHeader() {
        return mHeaderItem.showStickyHeader();
    }

    /**
     * Get the left button OnClick Listener.
     * @param button The button the listener is set on.
     * @return the OnClickListener to respond to the click.
     */
    public View.OnClickListener getLeftButtonOnClickListener(Button button) {
        // PENDING gets no listener, so tapping Requested does nothing and any earlier listener is
        // cleared.
        if (mHeaderItem.friendshipStatus != null && !mHeaderItem.isCurrentUser) {
            switch (mHeaderItem.friendshipStatus) {
                case ACTIVE:
                    return new FriendsClickListener(this, button);
                case NONE:
                    return new AddFriendClickListener(this, button);
                case PENDING:
                    return null;
            }
        }
        return null;
    }

    /**
     * Get the right button OnClick Listener.
     * @param button The button the listener is set on.
     * @return the OnClickListener to respond to the click.
     */
    public View.OnClickListener getRightButtonOnClickListener(Button button) {
        return new UserAboutClickListener(this, button);
    }
}
