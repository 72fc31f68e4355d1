/*
 * Dashboard list row for one follow suggestion. The constructor pulls its SDK, bus, toast and
 * analytics fields from the application object graph. createView inflates the row layout and
 * stores a view holder in the view's tag. bindView reads that holder back, so it needs a view made
 * by createView. It loads a circular avatar, fills name and location, and shows either a clickable
 * add icon or a non-clickable added icon. followSuggestion sends the follow through the SDK page
 * manager and hands the result to FollowRequestCallback.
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
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class SuggestedFollowListItem extends ListItem {

    @Inject Ua mUaSdk;
    @Inject EventBus mEventBus;
    @Inject Toast mToast;
    @Inject AnalyticsManager mAnalyticsManager;

    protected com.ua.telrovik.friendsfollowing.model.FollowSuggestion suggestion;

    public SuggestedFollowListItem(com.ua.telrovik.friendsfollowing.model.FollowSuggestion suggestion) {
        // Injection runs before the suggestion is stored, so the injected fields are ready as soon
        // as the constructor returns.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.suggestion = suggestion;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_suggested_friends_follow_item, parent, false);
        initViewHolder(view);
        return view;
    }

    public void initViewHolder(View view) {
        // The holder keeps a reference to this item, so its views can reach the item's suggestion
        // and methods.
        SuggestedFollowViewHolder viewHolder = new SuggestedFollowViewHolder(this);
        viewHolder.image = (ImageView) view.findViewById(R.id.item_suggested_friends_follow_image);
        viewHolder.name = (TextView) view.findViewById(R.id.item_suggested_friends_follow_name);
        viewHolder.location = (TextView) view.findViewById(R.id.item_suggested_friends_follow_location);
        viewHolder.add = (ImageView) view.findViewById(R.id.item_suggested_friends_follow_add);
        // bindView casts the tag back to SuggestedFollowViewHolder, so a view whose tag was not
        // set here cannot be bound.
        view.setTag(viewHolder);
    }

    @Override
    public void bindView(Context context, View view) {

        SuggestedFollowViewHolder viewHolder = (SuggestedFollowViewHolder) view.getTag();

        // Picasso loads the image URL asynchronously, crops it to a circle and sets it into the
        // holder's image view.
        Picasso.with(context)
                .load(suggestion.getImageUrl())
                .transform(new CircleTransform())
                .into(viewHolder.image);

        viewHolder.name.setText(suggestion.getName());
        viewHolder.location.setText(suggestion.getLocation());

        // An addable suggestion gets the add icon and a FollowClickListener for this item.
        // Otherwise the added icon is shown and the icon is made non-clickable.
        if (suggestion.isAddable()) {
            viewHolder.add.setImageResource(R.drawable.ic_add_friend);
            viewHolder.add.setOnClickListener(new FollowClickListener(this, context));
            viewHolder.add.setClickable(true);
        } else {
            viewHolder.add.setImageResource(R.drawable.ic_friend_added);
            viewHolder.add.setClickable(false);
        }
    }

    /**
     * The parameter shadows the suggestion field, so the caller chooses which suggestion is
     * followed.
     */
    void followSuggestion(final Context context, com.ua.telrovik.friendsfollowing.model.FollowSuggestion suggestion) {

        // Creates a page follow from the suggested user's ref and the current user's ref.
        // FollowRequestCallback receives this item, the suggestion and the context to handle the
        // result.
        mUaSdk.getPageManager().createPageFollow(suggestion.getUser().getRef(), mUaSdk.getUserManager().getCurrentUserRef(), new FollowRequestCallback(this, suggestion, context)
        );
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        // Rows are not selectable; only the add icon reacts to taps.
        return false;
    }

    protected com.ua.telrovik.friendsfollowing.model.FollowSuggestion getSuggestion() {
        return suggestion;
    }



}
