/*
 * Drives the action header of a page profile: a left follow or unfollow button, an optional About
 * button on the right, a divider and an avatar. The item's followStatus picks both the left
 * button's text and its click listener, so the two agree; a null status gives empty text and a
 * null listener. The injected fields are filled after construction by the members injector.
 * createCopy builds a second section over a flagged copy of the item for the sticky header, which
 * this class always asks for.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.viewholders.ActionsViewHolder;
import com.ua.telrovik.dashboard.model.ProfileActionsItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.Button;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class PageProfileActionsHeaderSection extends BaseProfileActionsHeaderSection<ProfileActionsItem> {
    @Inject AnalyticsManager mAnalyticsManager;
    @Inject EventBus mEventBus;
    @Inject Ua mUaSdk;

    public PageProfileActionsHeaderSection(Context context, ProfileActionsItem headerItem) {
        super(headerItem);
        // The base constructor only takes the item, so the context is kept here; createCopy hands
        // it to the copy and updateView passes it to Picasso.
        mContext = context;
    }

    @Override
    public BaseProfileActionsHeaderSection createCopy(ViewGroup parent) {
        ProfileActionsItem item = mHeaderItem.copy();
        // The flag is set on the item returned by copy() before the new section receives it.
        item.isStickyCopy = true;
        PageProfileActionsHeaderSection copy = new PageProfileActionsHeaderSection(mContext, item);
        // Builds the copy's view under the given parent so the returned section is ready to show.
        copy.createSection(parent);
        return copy;
    }

    @Override
    public boolean shouldShowStickyHeader() {
        return true;
    }

    public String getLeftButtonText() {
        String text = "";
        if (mHeaderItem.followStatus != null) {
            switch (mHeaderItem.followStatus) {
                case FOLLOWING:
                    // Example: FOLLOWING yields the following label here and a
                    // PageUnfollowClickListener from getLeftButtonOnClickListener; any other value
                    // leaves the text empty.
                    text = BaseApplication.getInstance().getApplicationContext()
                            .getString(R.string.profile_action_header_following);
                    break;
                case NOT_FOLLOWING:
                    text = BaseApplication.getInstance().getApplicationContext()
                            .getString(R.string.profile_action_header_follow);
                    break;
            }
        }

        return text;
    }

    public String getRightButtonText() {
        String text = "";
        if (mHeaderItem.followStatus != null) {
            switch (mHeaderItem.followStatus) {
                // Both statuses share the About label; only a null status gives an empty string.
                case FOLLOWING:
                case NOT_FOLLOWING:
                    text = BaseApplication.getInstance().getApplicationContext()
                            .getString(R.string.profile_actions_header_about);
                    break;
            }
        }

        return text;
    }

    @Override
    protected void updateView(ActionsViewHolder holder) {
        holder.leftButton.setText(getLeftButtonText());
        holder.leftButton.setOnClickListener(getLeftButtonOnClickListener(holder.leftButton));

        // Text and listener are set only when the button is shown; a hidden button keeps whatever
        // it had.
        if (mHeaderItem.showRightButton) {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(getRightButtonText());
            holder.rightButton.setOnClickListener(getRightButtonOnClickListener(holder.rightButton));
        } else {
            holder.rightButton.setVisibility(View.GONE);
        }

        holder.divider.setVisibility(mHeaderItem.showDivider() ? View.VISIBLE : View.GONE);

        String url = mHeaderItem.getImageUrl();
        if (url != null) {
            // Skipped when the item has no image URL, so the avatar view keeps its current
            // content; the callback receives this section and the holder.
            com.squareup.picasso.Picasso.with(mContext)
                    .load(url)
                    .into(holder.profileImage, new AvatarLoadCallback(this, holder));
        }
    }

    /**
     * Get the left button OnClick Listener.
     * @param button The button the listener is set on.
     * @return the OnClickListener to respond to the click.
     */
    public View.OnClickListener getLeftButtonOnClickListener(Button button) {
        if (mHeaderItem.followStatus != null) {
            switch (mHeaderItem.followStatus) {
                case FOLLOWING:
                    return new PageUnfollowClickListener(this, button);
                case NOT_FOLLOWING:
                    return new PageFollowClickListener(this, button);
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
        return new PageAboutClickListener(this, button);
    }
}
