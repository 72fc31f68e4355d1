/*
 * Feed body for a repost: the reposter's optional caption, plus a header and body rendered for the
 * original item. init inflates the layout and caches the header, caption and body container.
 * populateBodyView is the BaseFeedView entry point and hands off to populateRepost. That method
 * builds a new BaseFeedView for the original item through BaseFeedView.createBaseFeedView and
 * nests it inside this view.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.RepostFeedItem;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.util.text.MentionTextUtils;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.autocomplete.Mention;

import java.util.List;

/**
 * View class to render the repost feed post data.
 */
public class FeedRepostView extends BaseFeedView {
    private MentionTextView captionView;
    private FrameLayout bodyContainer;
    private FeedHeaderView headerView;

    public FeedRepostView(Context context) {
        super(context);
    }

    public FeedRepostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRepostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_view_repost_body, this, true);
        bodyContainer = (FrameLayout) findViewById(R.id.repost_feed_item_body);
        headerView = (FeedHeaderView) findViewById(R.id.repost_feed_item_header);
        captionView = (MentionTextView) findViewById(R.id.repost_caption_textview);
    }

    @Override
    public void populateBodyView(Context context, BaseFeedItem feedItem) {
        // The cast throws ClassCastException for any item that is not a RepostFeedItem.
        populateRepost(context, (RepostFeedItem) feedItem);
    }

    public void populateRepost(Context context, RepostFeedItem feedItem) {
        List<Mention> mentions = null;
        // The header describes the original post rather than the repost wrapper.
        headerView.bindItem(context, feedItem.getOriginalItem(), false);

        ActivityStoryObject object = feedItem.getStory().getObject();

        String message = null;

        // Status stories supply text plus mentions. Workout stories supply notes with no mentions,
        // so mentions stays null. Any other object type leaves message null, which hides the
        // caption.
        if (object instanceof ActivityStoryStatusObject) {
            message = ((ActivityStoryStatusObject) object).getText();
            mentions = ((ActivityStoryStatusObject) object).getMentions();
        } else if (object instanceof ActivityStoryWorkoutObject) {
            message = ((ActivityStoryWorkoutObject) object).getNotes();
        }

        // Whitespace-only text counts as empty: "  " trims to length 0, so the caption is hidden
        // rather than shown blank.
        if (message != null && message.trim().length() > 0) {
            captionView.setTextWithMentions(MentionTextUtils.formatText(context, message), mentions);
            captionView.setVisibility(VISIBLE);
        } else {
            captionView.setVisibility(GONE);
        }
        BaseFeedView feedView = BaseFeedView.createBaseFeedView(context, feedItem.getOriginalItem());
        feedView.populateBodyView(context, feedItem.getOriginalItem());
        // Clearing first stops a rebound view from stacking the previous original body beside the
        // new one.
        bodyContainer.removeAllViews();
        bodyContainer.addView(feedView);
    }
}
