/*
 * Feed-card body for a finished challenge: it shows the user's formatted rank, the item's value
 * text and a medal icon chosen from the rank. The constructors only pass through to BaseFeedView.
 * init inflates the body layout and finds the three views, and populateBodyView casts the item to
 * ChallengeEndedFeedItem and calls bind.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;

public class FeedChallengeEndedView extends BaseFeedView {

    private TextView rankText;
    private TextView componentText;
    private ImageView rankIcon;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // Any other item type throws ClassCastException here.
        bind(context, (ChallengeEndedFeedItem) item);
    }

    public FeedChallengeEndedView(Context context) {
        super(context);
    }

    public FeedChallengeEndedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedChallengeEndedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // LayoutInflater.from gives the same inflater that the getSystemService lookup used in the
        // other feed views returns.
        LayoutInflater.from(context).inflate(R.layout.feed_view_challenge_ended_body, this, true);
        rankText = (TextView) findViewById(R.id.feed_view_challenge_ended_rank_text);
        componentText = (TextView) findViewById(R.id.feed_view_challenge_ended_component_text);
        rankIcon = (ImageView) findViewById(R.id.feed_view_challenge_ended_rank_icon);
    }

    public void bind(Context context, ChallengeEndedFeedItem item) {
        // ChallengeFormatter builds the rank text, while the raw rank number also picks the icon
        // below.
        rankText.setText(ChallengeFormatter.formatRank(item.getRank()));
        componentText.setText(item.getValueText());

        // Ranks 1, 2 and 3 each get their own medal, and every other value, including 0 and
        // negatives, gets medal_any. For example, rank 4 falls to the default case and shows
        // medal_any.
        switch (item.getRank()) {
            case 1:
                rankIcon.setImageResource(R.drawable.medal_1st);
                break;

            case 2:
                rankIcon.setImageResource(R.drawable.medal_2nd);
                break;

            case 3:
                rankIcon.setImageResource(R.drawable.medal_3rd);
                break;

            default:
                rankIcon.setImageResource(R.drawable.medal_any);
                break;
        }
    }
}
