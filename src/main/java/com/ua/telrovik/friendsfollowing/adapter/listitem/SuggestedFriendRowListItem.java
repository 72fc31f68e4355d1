/*
 * List row that shows two suggested friends side by side from one FriendRowSuggestion. The
 * constructor stores the pair and injects SDK, bus, analytics, page manager and toast fields.
 * createView sizes both halves to equal squares, and finds each half's views inside that half. It
 * keeps them in a holder stored as the view tag. bindView passes each side to bindRowHalf. That
 * method hides a missing side, or fills the avatar, texts, row click listener and add icon.
 * sendFriendRequest calls the SDK friendship manager and reports the result to
 * FriendRequestRowCallback.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.model.FriendRowSuggestion;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageManager;

import javax.inject.Inject;

public class SuggestedFriendRowListItem extends ListItem {

    @Inject
    Ua mUaSdk;
    @Inject
    EventBus mEventBus;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    PageManager mPageManager;
    @Inject
    Toast mToast;

    private final FriendRowSuggestion suggestion;

    public SuggestedFriendRowListItem(FriendRowSuggestion suggestion) {
        this.suggestion = suggestion;
        // Unlike the follow item, the suggestion is stored before injection, and injection goes
        // through the static BaseApplication.inject.
        BaseApplication.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_suggested_friends_follow_row, parent, false);
        Context context = parent.getContext();

        // The padding is read in pixels from a dimension resource, so the square size below is in
        // pixels too.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.suggested_friends_follow_item_padding);

        // Each half of the row is a square of half the screen width minus padding
        SuggestedFriendRowViewHolder viewHolder = new SuggestedFriendRowViewHolder();
        viewHolder.leftLayout = (RelativeLayout) view.findViewById(R.id.suggested_friends_follow_item_left);
        ViewGroup.LayoutParams leftParams = viewHolder.leftLayout.getLayoutParams();

        // Integer division: with a screen width of 1080 px and padding of 16 px, each side is 1080
        // / 2 - 32 = 508 px. A width of 1081 also gives 540 before padding is taken off.
        leftParams.width = DisplayUtils.getScreenWidth(context) / 2 - padding * 2;
        leftParams.height = DisplayUtils.getScreenWidth(context) / 2 - padding * 2;
        viewHolder.leftLayout.setLayoutParams(leftParams);

        // Both halves use the same child ids, so these lookups start from leftLayout to get the
        // left half's views, not the first match in the row.
        viewHolder.leftImage = (ImageView) viewHolder.leftLayout.findViewById(R.id.item_suggested_friends_follow_image);
        viewHolder.leftName = (TextView) viewHolder.leftLayout.findViewById(R.id.item_suggested_friends_follow_name);
        viewHolder.leftLocation = (TextView) viewHolder.leftLayout.findViewById(R.id.item_suggested_friends_follow_location);
        viewHolder.leftAdd = (ImageView) viewHolder.leftLayout.findViewById(R.id.item_suggested_friends_follow_add);

        viewHolder.rightLayout = (RelativeLayout) view.findViewById(R.id.suggested_friends_follow_item_right);
        ViewGroup.LayoutParams rightParams = viewHolder.rightLayout.getLayoutParams();

        rightParams.width = DisplayUtils.getScreenWidth(context) / 2 - padding * 2;
        rightParams.height = DisplayUtils.getScreenWidth(context) / 2 - padding * 2;
        viewHolder.rightLayout.setLayoutParams(rightParams);

        // These lookups are scoped to rightLayout for the same reason as on the left.
        viewHolder.rightImage = (ImageView) viewHolder.rightLayout.findViewById(R.id.item_suggested_friends_follow_image);
        viewHolder.rightName = (TextView) viewHolder.rightLayout.findViewById(R.id.item_suggested_friends_follow_name);
        viewHolder.rightLocation = (TextView) viewHolder.rightLayout.findViewById(R.id.item_suggested_friends_follow_location);
        viewHolder.rightAdd = (ImageView) viewHolder.rightLayout.findViewById(R.id.item_suggested_friends_follow_add);

        // bindView casts this tag back, so rows must be created by createView before they are
        // bound.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(final Context context, View view) {

        // The two calls below run the same binding logic on each half, with that half's suggestion
        // and views.
        SuggestedFriendRowViewHolder viewHolder = (SuggestedFriendRowViewHolder) view.getTag();

        bindRowHalf(context, suggestion.getLeft(), viewHolder.leftLayout, viewHolder.leftName, viewHolder.leftLocation, viewHolder.leftAdd,
                viewHolder.leftImage);

        bindRowHalf(context, suggestion.getRight(), viewHolder.rightLayout, viewHolder.rightName, viewHolder.rightLocation, viewHolder.rightAdd,
                viewHolder.rightImage);

    }

    private void bindRowHalf(Context context, final SuggestedFriend suggestion, RelativeLayout rowLayout, TextView name, TextView location,
                             ImageView add, ImageView image) {

        // A null side, such as the right half of a row with one friend, is made INVISIBLE, not
        // GONE. It keeps its space, so the left half stays at its fixed square size.
        if (suggestion == null) {
            rowLayout.setVisibility(View.INVISIBLE);

        } else {
            // Visibility is set back explicitly because a recycled row may have hidden this half
            // before.
            rowLayout.setVisibility(View.VISIBLE);
            // Tapping anywhere on the half goes to a RowClickListener built for this side's
            // friend.
            rowLayout.setOnClickListener(new RowClickListener(this, suggestion, context));

            // fit() waits until the image view is measured and resizes to it. centerCrop fills the
            // square before the circle transform is applied.
            Picasso.with(context)
                    .load(suggestion.getImageUrl())
                    .transform(new CircleTransform())
                    .fit()
                    .centerCrop()
                    .into(image);

            name.setText(suggestion.getName());
            location.setText(suggestion.getLocation());

            // An addable friend gets the add icon and a click listener that can send a request.
            // Otherwise the added icon is shown and the icon is made non-clickable.
            if (suggestion.isAddable()) {
                add.setImageResource(R.drawable.ic_add_friend);
                add.setOnClickListener(new AddFriendRowClickListener(this, context, suggestion));
                add.setClickable(true);
            } else {
                add.setImageResource(R.drawable.ic_friend_added);
                add.setClickable(false);
            }
        }
    }

    void sendFriendRequest(Context context, SuggestedFriend suggestion) {

        // The friend request carries the localized friend_request string as its message.
        // FriendRequestRowCallback gets this item, the friend and the context to handle the
        // outcome.
        mUaSdk.getFriendshipManager().createNewFriendRequest(suggestion.getUser(), context.getString(R.string.friend_request),
                new FriendRequestRowCallback(this, suggestion, context));
    }

    @Override
    public int getViewType() {
        // Returns view type 0, the same value as the single-suggestion item.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Public getter returning the stored pair itself.
     */
    public FriendRowSuggestion getSuggestion() {
        return suggestion;
    }


}
