/*
 * Feed body for a plain status post. init inflates a single mention-aware text view.
 * populateBodyView, the BaseFeedView hook, casts the item and passes it to populateStatus, which
 * shows the post text together with its mentions.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.util.text.MentionTextUtils;

/**
 * View class to render the status feed post data.
 */
public class FeedStatusView extends BaseFeedView {
    private MentionTextView messageView;

    public FeedStatusView(Context context) {
        super(context);
    }

    public FeedStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_view_status_body, this, true);
        messageView = (MentionTextView) findViewById(R.id.feed_message_textview);
    }

    @Override
    public void populateBodyView(Context context, BaseFeedItem feedItem) {
        // Any item other than a StatusFeedItem fails this cast with ClassCastException.
        populateStatus(context, (StatusFeedItem) feedItem);
    }

    public void populateStatus(Context context, StatusFeedItem feedItem) {
        // The text goes through MentionTextUtils.formatText first, and the item's mention list is
        // passed alongside, so the view receives both the formatted text and the mentions that
        // belong to it.
        messageView.setTextWithMentions(MentionTextUtils.formatText(context, feedItem.getText()), feedItem.getMentions());
    }
}
