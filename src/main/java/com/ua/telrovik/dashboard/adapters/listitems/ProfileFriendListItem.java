/*
 * List row for a user in a profile friends list. createView inflates the profile item layout and
 * stores a holder with the image, name and location views as the view's tag. bindView loads the
 * user's profile photo and fills in the display name and the formatted location. The view type
 * comes from the constructor, so the caller decides which rows may share recycled views.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.user.User;

public class ProfileFriendListItem extends ListItem {

    protected User user;
    private int viewType;

    public ProfileFriendListItem(User user, int viewType) {
        this.user = user;
        // Stored unchanged and returned by getViewType, so it must fall in the range of types the
        // owning adapter declares.
        this.viewType = viewType;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // ProfilePageListItem inflates the same layout and reads the same three view ids.
        View view = inflater.inflate(R.layout.view_profile_friend_item, parent, false);
        initViewHolder(view);
        return view;
    }

    public void initViewHolder(View view) {
        ProfileFriendHolder profileFriendHolder = new ProfileFriendHolder();
        profileFriendHolder.image = (ImageView) view.findViewById(R.id.profile_item_image);
        profileFriendHolder.name = (TextView) view.findViewById(R.id.profile_item_name);
        profileFriendHolder.location = (TextView) view.findViewById(R.id.profile_item_location);
        view.setTag(profileFriendHolder);
    }


    @Override
    public void bindView(Context context, View view) {
        // This assumes the view was created by initViewHolder. A view tagged by another row type
        // would fail the cast.
        ProfileFriendHolder holder = (ProfileFriendHolder) view.getTag();
        UserUtils.loadUserProfilePhoto(context, holder.image, user.getUserProfilePhoto());
        holder.name.setText(UserUtils.getDisplayName(user));
        // Location is formatted through the shared helper, the same way the page row formats its
        // location.
        holder.location.setText(UserUtils.formatLocation(user.getLocation()));
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isSelectable() {
        // Friend rows can be selected, and getUser gives the chosen user back to the caller.
        return true;
    }

    public User getUser() {
        return user;
    }
}
