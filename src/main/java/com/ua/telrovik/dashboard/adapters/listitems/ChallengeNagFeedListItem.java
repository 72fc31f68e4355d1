/*
 * Suggested-challenge nag row. createView inflates the layout and stores the suggestion body in a
 * holder under FEED_BODY_KEY_TAG. bindView sets a fixed header title, attaches a close listener
 * and binds the body to the item. It requests no injection and skips the shared header, footer and
 * social-action helpers that the other challenge rows call.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.ChallengeNagFeedItem;
import com.ua.telrovik.dashboard.views.FeedChallengeSuggestNagView;
import com.ua.telrovik.ui.widget.TextView;

public class ChallengeNagFeedListItem extends BaseFeedListItem<ChallengeNagFeedItem> {

    public ChallengeNagFeedListItem(ChallengeNagFeedItem item) {
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_item_challenge_suggest_nag;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return FeedType.NAG_CHALLENGE_FEED.ordinal();
    }

    @Override
    protected void bindContentView(View convertView) {

        ChallengeNagHolder holder = new ChallengeNagHolder();
        // The body is found by its own suggestion-body id, not the feed_item_body id used by the
        // other rows.
        holder.body =  (FeedChallengeSuggestNagView) convertView.findViewById(R.id.feed_item_suggest_body);

        convertView.setTag(R.id.FEED_BODY_KEY_TAG, holder);

    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        ChallengeNagHolder holder = (ChallengeNagHolder) convertView.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.body.bind(context, item);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        // No header or footer setup happens here, so only the holder is prepared before binding.
        bindContentView(view);
        return view;
    }

    @Override
    public void bindView(Context context, View convertView) {

        // Header
        View headerView = convertView.findViewById(R.id.feed_item_suggest_nag_header);
        TextView titleTextView = (com.ua.telrovik.ui.widget.TextView) headerView.findViewById(R.id.nag_title);

        // The title comes from a string resource and does not depend on the item.
        titleTextView.setText(context.getResources().getString(R.string.nag_suggested_challenge));

        View closeButton = headerView.findViewById(R.id.close_button);
        // A new listener is built on every bind, so a recycled view closes the row it currently
        // shows, not the one it was first created for.
        closeButton.setOnClickListener(new CloseClickListener(this));

        // This relies on the holder that createView stored through bindContentView.
        bindItemView(context, convertView);
    }
}
