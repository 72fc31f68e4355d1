/*
 * Feed card announcing a friending event. It shows a circular profile photo, a title, and either
 * an add-friend button or a pending checkmark depending on the friendship status. init injects
 * dependencies, inflates the body layout, caches the views and prepares the failure toast.
 * bindItem, reached through populateBodyView, then fills the views for one FriendingFeedItem and
 * attaches a click listener for the add-friend button and one for the whole card. Both listeners
 * receive this view, the item and the context.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class FeedFriendingView extends BaseFeedView {

    /**
     * These fields are null until BaseApplication.inject runs at the start of init.
     */
    @Inject FriendshipManager mFriendshipManager;
    @Inject UserManager mUserManager;
    @Inject Toast mToast;
    @Inject EventBus mEventBus;
    @Inject protected AnalyticsManager mAnalyticsManager;
    private ImageView profileImage;
    private TextView titleText;
    ImageView addFriendButton;
    private ImageView pendingCheckmark;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // Casting throws ClassCastException for any item that is not a FriendingFeedItem.
        bindItem(context, (FriendingFeedItem) item);
    }

    public FeedFriendingView(Context context) {
        super(context);
    }

    public FeedFriendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedFriendingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        // Injection must come first, because mToast is used a few lines below and would be null
        // without it.
        BaseApplication.inject(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_view_friending_body, this, true);
        profileImage = (ImageView)findViewById(R.id.feed_friend_profile_imageview);
        titleText = (TextView)findViewById(R.id.feed_friend_title_textview);
        addFriendButton = (ImageView)findViewById(R.id.friending_add_friend_button);
        pendingCheckmark = (ImageView)findViewById(R.id.friending_pending_checkmark);

        // Only the toast's text and duration are set here; init does not show it.
        mToast.setText(context.getString(R.string.profile_fail_to_send_request));
        mToast.setDuration(Toast.LENGTH_SHORT);
    }

    public void bindItem(Context context, FriendingFeedItem item){
        // A placeholder is shown until the photo loads. The circle transform crops the photo
        // round, and fit with centerCrop scales it to the ImageView's measured size.
        Picasso.with(context)
                .load(item.getProfilePhotoUrl())
                .placeholder(R.drawable.placeholder_feed)
                .transform(new CircleTransform())
                .fit()
                .centerCrop()
                .into(profileImage);
        titleText.setText(item.getTitle());
        // The current user's own card shows neither the add-friend button nor the checkmark.
        if(item.isCurrentUser()) {
            addFriendButton.setVisibility(View.GONE);
            pendingCheckmark.setVisibility(View.GONE);
        } else {
            // NONE shows only the add-friend button, PENDING shows only the checkmark, and ACTIVE
            // shows neither.
            switch (item.getFriendshipStatus()) {
                case NONE :
                    addFriendButton.setVisibility(View.VISIBLE);
                    pendingCheckmark.setVisibility(View.GONE);
                    break;
                case PENDING :
                    addFriendButton.setVisibility(View.GONE);
                    pendingCheckmark.setVisibility(View.VISIBLE);
                    break;
                case ACTIVE :
                    addFriendButton.setVisibility(View.GONE);
                    pendingCheckmark.setVisibility(View.GONE);
                    break;
            }
        }
        // Both listeners are replaced on every bind, even when the button is hidden, so a reused
        // view acts on the item it currently shows.
        addFriendButton.setOnClickListener(createAddFriendListener(context, item.getUserRef(), item));
        this.setOnClickListener(new FriendingItemClickListener(this, item, context));
    }

    /**
     * The listener gets this view, the user reference, the context and the item, so it can act on
     * the card it belongs to.
     */
    private OnClickListener createAddFriendListener(final Context context, final EntityRef<User> user, final FriendingFeedItem item){
        return new AddFriendClickListener(this, user, context, item);
    }
}
