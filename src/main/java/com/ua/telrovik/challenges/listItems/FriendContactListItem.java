/*
 * Renders one row of the friend picker around a ChallengeListItem, which must be a FriendItem or a
 * ContactItem. bindView shows the name, a round photo taken from a local file, a URL or a default
 * icon, and an add or added icon that follows the item's invited flag. The email line appears only
 * for contacts. The icon's click listener wraps this row, and the same wrapped item is what the
 * invited list adds and removes.
 */
package com.ua.telrovik.challenges.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.ChallengeListItem;
import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.items.FriendItem;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;

import javax.inject.Inject;

/**
 * Row in the friend picker for either a FriendItem or a ContactItem.
 */
public class FriendContactListItem extends ListItem {

    /**
     * Final; the item's invited flag is read on every bind, so changing it shows on the next bind.
     */
    final ChallengeListItem item;
    @Inject
    EventBus mEventBus;

    public FriendContactListItem(ChallengeListItem item) {
        super();
        // The event bus is injected before the item is assigned.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.item = item;
    }

    public ChallengeListItem getItem() {
        return item;
    }


    @Override
    public int getViewType() {
        // One view type, so every recycled view carries a FriendContactHolder tag.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_challenges_select_friends_list_item, container, false);
        initHolder(view);
        return view;
    }

    private void initHolder(View view) {
        FriendContactHolder holder = new FriendContactHolder(this);
        holder.emailContainer = (LinearLayout) view.findViewById(R.id.select_friends_email_container);
        holder.profilePicture = (ImageView) view.findViewById(R.id.profile_picture);
        holder.userName = (TextView) view.findViewById(R.id.user_name);
        holder.emailIcon = (ImageView) view.findViewById(R.id.email_icon);
        holder.email = (TextView) view.findViewById(R.id.select_friends_email);
        holder.isInvitedIcon = (ImageButton) view.findViewById(R.id.is_invited_icon);
        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        // Retrieve Holder to Populate Views
        FriendContactHolder holder = (FriendContactHolder) view.getTag();

        holder.userName.setText(item.getName());
        // Photo sources are tried in order: file, then URL, then a default icon; the default also
        // replaces a photo left on a recycled view.
        if(item.getProfilePhotoFile() != null) {
            Picasso.with(context).load(item.getProfilePhotoFile()).transform(new CircleTransform())
                .resizeDimen(R.dimen.select_friends_profile_pic_size, R.dimen.select_friends_profile_pic_size).into(holder.profilePicture);
        }
        else if(item.getProfilePhotoUrl() != null) {
            Picasso.with(context).load(item.getProfilePhotoUrl()).transform(new CircleTransform())
                .resizeDimen(R.dimen.select_friends_profile_pic_size, R.dimen.select_friends_profile_pic_size).into(holder.profilePicture);
        }
        else {
            Picasso.with(context).load(R.drawable.com_facebook_profile_default_icon).transform(new CircleTransform())
                .resizeDimen(R.dimen.select_friends_profile_pic_size, R.dimen.select_friends_profile_pic_size).into(holder.profilePicture);
        }

        // The icon is chosen from isInvited on every bind, so it follows the current state.
        Picasso.with(context).load(item.isInvited() ? R.drawable.ic_friend_added : R.drawable.ic_add_friend).into(holder.isInvitedIcon);
        // Any item that is not a FriendItem is cast to ContactItem, so only those two types
        // may be wrapped.
        if(item instanceof FriendItem) {
            FriendItem friendItem = (FriendItem) item;
            // Both branches set visibility, so a recycled contact row does not keep its email line
            // when it shows a friend.
            holder.emailContainer.setVisibility(View.GONE);
        }
        else {
            ContactItem contactItem = (ContactItem) item;
            holder.emailContainer.setVisibility(View.VISIBLE);
            holder.email.setText(contactItem.getEmail());
        }
        // The listener is set on the invite icon only, not the whole row, and is replaced on every
        // bind.
        holder.isInvitedIcon.setOnClickListener(new FriendContactClickListener(this));
    }

    @Override
    public String toString() {
        // Returns the wrapped item's name, so string conversions of a row show that name.
        return item.getName();
    }
}
