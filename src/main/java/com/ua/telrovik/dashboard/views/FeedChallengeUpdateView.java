/*
 * Shows a challenge update in the feed as two pairs of text views: rank with value, and two
 * end-time strings. init inflates the body layout and caches the four views that bindItem writes,
 * so init must run before any bind. populateBodyView is the entry point from BaseFeedView and
 * casts the generic feed item to ChallengeUpdateFeedItem before binding. Each view's text is set,
 * or the view is collapsed when its value is missing or empty.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;

public class FeedChallengeUpdateView extends BaseFeedView {

    private TextView smallTextView;
    private TextView textView;
    private TextView smallTextView2;
    private TextView textView2;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // The cast throws ClassCastException if this view is handed any other kind of feed item.
        bindItem(context, (ChallengeUpdateFeedItem) item);
    }

    public FeedChallengeUpdateView(Context context) {
        super(context);
    }

    public FeedChallengeUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedChallengeUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // Inflating with attachToRoot true makes this view the layout's parent, so the
        // findViewById calls below search the layout just added.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_view_challenge_update_body, this, true);

        smallTextView = (TextView) findViewById(R.id.feed_view_challenge_update_component_small_text);
        textView = (TextView) findViewById(R.id.feed_view_challenge_update_component_text);

        smallTextView2 = (TextView) findViewById(R.id.feed_view_challenge_update_component_small_text_2);
        textView2 = (TextView) findViewById(R.id.feed_view_challenge_update_component_text_2);
    }

    public void bindItem(Context context, ChallengeUpdateFeedItem item) {
        // The place label is always shown; the formatted rank gets the literal suffix " Place"
        // appended.
        smallTextView.setText(ChallengeFormatter.formatPlace(item.getRank()) + " Place");

        // A value of zero or less collapses the text view with GONE, so it takes no space.
        if (item.getValue() > 0) {
            textView.setText(item.getValueText());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // formatEndTime is called twice on the same end time, with true here and false below, and
        // each result fills its own view. An empty result collapses that view.
        final String smallText2 = ChallengeFormatter.formatEndTime(item.getEndTime(), true);
        // Both branches set visibility, so a view bound earlier to another item does not keep a
        // stale visible or gone state.
        if (smallText2.length() > 0) {
            smallTextView2.setText(smallText2);
            smallTextView2.setVisibility(View.VISIBLE);
        } else {
            smallTextView2.setVisibility(View.GONE);
        }

        final String text2 = ChallengeFormatter.formatEndTime(item.getEndTime(), false);
        if (text2.length() > 0) {
            textView2.setText(text2);
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
    }
}
