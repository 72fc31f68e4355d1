package com.ua.telrovik.dashboard.adapters.listitems;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a suggested friend's tile, kept on the tile.
 */
class SuggestedFriendHolder {

    ImageView profileImage;
    TextView name;
    TextView mutualFriendCount;
    ImageView addFriendButton;
}
