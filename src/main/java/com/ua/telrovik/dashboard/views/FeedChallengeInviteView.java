/*
 * Feed-card body for a challenge invite. It shows the goal type, the challenge name, the start and
 * end dates, a background chosen from the data field, and either a join button or an accepted
 * marker. Each constructor injects mEventBus and then registers this view on the bus. bind fills
 * the views and attaches a JoinClickListener only while the invite is not yet accepted. joinButton
 * and acceptedLayout are package-visible, so classes in this package such as that listener can
 * reach them.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class FeedChallengeInviteView extends BaseFeedView {

    private ImageView image;
    private TextView typeText;
    private TextView titleText;
    Button joinButton;
    LinearLayout acceptedLayout;
    private ProgressBar spinner;
    private TextView startDateText;
    private TextView endDateText;
    @Inject EventBus mEventBus;

    /**
     * The pattern gives a short weekday name, a comma, a short month name and the day without zero
     * padding, all in the default locale; each view has its own instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM d");

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // An item that is not a ChallengeInviteFeedItem throws ClassCastException here.
        bind(context, (ChallengeInviteFeedItem) item);
    }

    public FeedChallengeInviteView(Context context) {
        super(context);
        // Injection has to come before register, otherwise register would be called on a null
        // mEventBus.
        BaseApplication.inject(this);
        mEventBus.register(this);
    }

    public FeedChallengeInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BaseApplication.inject(this);
        mEventBus.register(this);
    }

    public FeedChallengeInviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BaseApplication.inject(this);
        mEventBus.register(this);
    }

    @Override
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_view_challenge_invite_body, this, true);

        image = (ImageView) findViewById(R.id.feed_view_challenge_invite_image);
        typeText = (TextView) findViewById(R.id.accept_challenge_type);
        titleText = (TextView) findViewById(R.id.accept_challenge_title);
        joinButton = (Button) findViewById(R.id.feed_view_challenge_join_button);
        acceptedLayout = (LinearLayout) findViewById(R.id.feed_view_challenge_challenge_accepted);
        spinner = (ProgressBar) findViewById(R.id.feed_view_challenge_join_spinner);
        startDateText = (TextView) findViewById(R.id.accept_challenges_start_date);
        endDateText = (TextView) findViewById(R.id.accept_challenges_end_date);
    }

    public void bind(Context context, ChallengeInviteFeedItem item) {
        // The goal text is built from the data field id, the period and both times, so it
        // describes the same span as the date lines below.
        typeText.setText(ChallengeFormatter.formatGoal(item.getDataFieldId(), item.getPeriod(), item.getStartTime(), item.getEndTime()));
        titleText.setText(item.getName());
        String startDate = dateFormat.format(item.getStartTime());
        String endDate = dateFormat.format(item.getEndTime());
        startDateText.setText(startDate);
        endDateText.setText(endDate);

        // The background comes from the item's data field object, not from the id used for the
        // goal text.
        image.setBackgroundResource(ChallengeDrawables.getBackgroundResource(item.getDataField()));

        // Both branches set the visibility of both views, so a later bind after acceptance swaps
        // the button for the accepted layout. The listener is attached only in the branch where
        // the button is visible.
        if (item.isInviteAccepted()) {
            joinButton.setVisibility(View.GONE);
            acceptedLayout.setVisibility(View.VISIBLE);
        } else {
            joinButton.setVisibility(View.VISIBLE);
            acceptedLayout.setVisibility(View.GONE);

            joinButton.setOnClickListener(new JoinClickListener(this, item));
        }
    }
}
