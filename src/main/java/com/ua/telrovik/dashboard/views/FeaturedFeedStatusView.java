/*
 * Feed-card body that shows only a story's status text, with mentions formatted. The constructor
 * injects mEventBus through the application object graph. init inflates the status layout and
 * finds the single text view. populateBodyView casts the item to StatusFeedItem and calls
 * bindStatus, which sets the text and attaches a StatusClickListener built from this view and the
 * story.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.text.MentionTextUtils;
import com.ua.zenvenix.activitystory.ActivityStory;

import javax.inject.Inject;

public class FeaturedFeedStatusView extends BaseFeedView {

    private TextView messageTextView;
    @Inject EventBus mEventBus;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // Any item that is not a StatusFeedItem throws ClassCastException here.
        bindStatus(context, (StatusFeedItem) item);
    }

    public FeaturedFeedStatusView(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.featured_feed_view_status_body, this, true);
        messageTextView = (TextView) findViewById(R.id.feed_message_textview);
    }

    public void bindStatus(Context context, StatusFeedItem status) {
        // The text comes from the StatusFeedItem itself and goes to formatText with no null
        // fallback, unlike the photo card.
        messageTextView.setText(MentionTextUtils.formatText(context, status.getText()));

        setClickable(true);
        // Each bind installs a fresh listener, which replaces the previous story's listener.
        setOnClickListener(createClickListener(status.getStory()));
    }

    private OnClickListener createClickListener(final ActivityStory story) {
        return new StatusClickListener(this, story);
    }



}
