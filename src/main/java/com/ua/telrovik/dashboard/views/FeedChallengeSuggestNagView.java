/*
 * Feed-card body that suggests a challenge, showing a background chosen from the item's data
 * field, a title, a subtitle, action text and a get-started button. Each constructor calls init,
 * which stores the context, inflates the nag layout and lets ButterKnife fill the five @InjectView
 * fields. populateBodyView casts the item to ChallengeNagFeedItem and calls bind, which copies the
 * item's text into those fields. bind also attaches a GetStartedClickListener that holds this view
 * and the item.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeNagFeedItem;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class FeedChallengeSuggestNagView extends BaseFeedView {

    /**
     * Holds the context passed to the most recent init call.
     */
    Context context;
    @InjectView(R.id.accept_challenge_title) TextView mTitle;
    @InjectView(R.id.accept_challenge_description) TextView mDescription;
    @InjectView(R.id.accept_challenge_type) TextView mType;
    @InjectView(R.id.feed_item_challenge_get_started_button) Button mGetStartedButton;
    @InjectView(R.id.feed_view_challenge_invite_image) ImageView mInviteImage;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // Any item other than a ChallengeNagFeedItem throws ClassCastException here.
        bind(context, (ChallengeNagFeedItem) item);
    }

    public FeedChallengeSuggestNagView(Context context) {
        super(context);
        init(context);
    }

    public FeedChallengeSuggestNagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedChallengeSuggestNagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.feed_item_challenge_suggest_nag_body, this, true);
        // This must follow the inflate, because the binder looks up the views by id within this
        // view and throws for any id that is missing.
        ButterKnife.inject(this);
    }

    public void bind(Context context, ChallengeNagFeedItem item) {
        mInviteImage.setBackgroundResource(ChallengeDrawables.getBackgroundResource(item.getDataField()));
        // The item's description goes into mTitle and its subtitle into mDescription, so the field
        // names do not match the data they show.
        mTitle.setText(item.getDescription());
        mDescription.setText(item.getSubtitle());
        mType.setText(item.getActionText());
        // Each bind installs a new listener carrying the current item.
        mGetStartedButton.setOnClickListener(new GetStartedClickListener(this, item));
    }
}
