/*
 * Renders one suggested friend as a cell in the horizontal suggestions list: a round avatar, name,
 * location, mutual-friend text and an add button. createView inflates the cell and caches its
 * child views in a holder tag, and bindView fills them and wires the clicks. Tapping add records
 * an analytics event and sends a friend request through the SDK. On success the suggestion is
 * marked as no longer addable and an AddFriendSuccessEvent is posted; on failure the injected
 * Toast shows an error.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class SuggestedFriendListItem extends ListItem  {

    protected SuggestedFriend suggestion;

    @Inject
    Ua             mUaSdk;

    @Inject
    EventBus       mEventBus;

    @Inject
    Toast          mToast;

    @Inject
    AnalyticsManager mAnalyticsManager;

    public SuggestedFriendListItem(SuggestedFriend suggestion) {
        // Injection runs before anything else, so the SDK, bus, Toast and analytics fields are
        // ready for bindView.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.suggestion = suggestion;
    }

    public class SuggestedFriendViewHolder {
        ImageView avatar;
        TextView name;
        TextView location;
        TextView mutualFriends;
        ImageView addButton;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.view_suggested_friends_follow_item, parent, false);
        initViews(itemView);
        return itemView;
    }

    public void initViews(View view) {
        SuggestedFriendViewHolder holder = new SuggestedFriendViewHolder();
        holder.avatar = (ImageView) view.findViewById(R.id.item_suggested_friends_follow_image);
        holder.name = (TextView) view.findViewById(R.id.item_suggested_friends_follow_name);
        holder.location = (TextView) view.findViewById(R.id.item_suggested_friends_follow_location);
        holder.mutualFriends = (TextView) view.findViewById(R.id.item_suggested_friends_follow_mutual_friends);
        holder.addButton = (ImageView) view.findViewById(R.id.item_suggested_friends_follow_add);

        view.setTag(holder);
    }

    @Override
    public void bindView(final Context context, View parent) {
        // Relies on the tag set by initViews; a view built by another item type would fail this
        // cast.
        SuggestedFriendViewHolder holder = (SuggestedFriendViewHolder) parent.getTag();

        Picasso.with(context)
                .load(this.suggestion.getImageUrl())
                .transform(new CircleTransform())
                .into(holder.avatar);

        holder.name.setText(this.suggestion.getName());
        holder.location.setText(this.suggestion.getLocation());

        // The whole cell opens the suggested user's dashboard; the listener is set again on each
        // bind for recycled cells.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDashboardModalActivity.start(context, suggestion.getUserRef());
            }
        });

        int mutualFriends = this.suggestion.getMutualFriendCount();

        // The mutual friends text is set only for a positive count; at zero it is cleared.
        if (mutualFriends > 0) {
            holder.mutualFriends.setText(context.getResources()
                    .getQuantityString(R.plurals.friend_follows_mutual_friends_plurals, mutualFriends, mutualFriends));
        } else {
            holder.mutualFriends.setText("");
        }

        // canAddFriend is read at bind time, so after a successful request the button shows the
        // added icon only on the next bind.
        if (this.suggestion.canAddFriend()) {
            holder.addButton.setImageResource(R.drawable.ic_add_friend);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnalyticsManager.trackEvent("tap_add_suggested");
                    sendFriendRequest(context, suggestion);
                }
            });
            holder.addButton.setClickable(true);
        } else {
            holder.addButton.setImageResource(R.drawable.ic_friend_added);
            // With clickable off, taps on the button are not handled as clicks, even if a listener
            // from an earlier bind is still attached.
            holder.addButton.setClickable(false);
        }
    }

    private void sendFriendRequest(final Context context, final SuggestedFriend suggestion) {
        // The request carries the friend_request string as its message and completes
        // asynchronously through the callback.
        mUaSdk.getFriendshipManager().createNewFriendRequest(suggestion.getUserRef(), context.getString(R.string.friend_request), new CreateCallback() {
            @Override
            public void onCreated(Resource resource, UaException exception) {
                onRequestCreated((Friendship) resource, exception);
            }

            public void onRequestCreated(Friendship friendship, UaException exception) {
                if (exception == null) {
                    // Only success flips the flag, so after an error the add button stays active
                    // for another try.
                    suggestion.setCanAddFriend(false);
                    mEventBus.post(new AddFriendSuccessEvent(suggestion.getUserRef()));
                } else {
                    // The injected Toast has its text and duration reset before every show.
                    mToast.setText(context.getString(R.string.error_friend_request));
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.show();
                }
            }
        });

    }

    @Override
    public int getViewType() {
        // All suggestion cells report view type 0.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Lets subclasses read the suggestion this cell was built with.
     */
    protected SuggestedFriend getSuggestion() {
        return this.suggestion;
    }
}
