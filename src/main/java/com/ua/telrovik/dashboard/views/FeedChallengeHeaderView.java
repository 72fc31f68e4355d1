/*
 * A feed header for challenge items, with its layout chosen through getLayoutId and its content
 * filled by populateHeaderView. That method sets the title from the item's type: a fixed
 * suggestion string for a nag, and the actor name for update and ended items. Only the nag gets a
 * visible close button, which posts a NagClickedEvent on the eventBus field inherited from
 * BaseHeaderView.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeNagFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.place.Place;

public class FeedChallengeHeaderView extends BaseHeaderView {

    @InjectView(R.id.feed_view_challenge_header_title) TextView title;
    @InjectView(R.id.feed_view_challenge_header_close_button) ImageView closeButton;

    public FeedChallengeHeaderView(Context context) {
        super(context);
    }

    public FeedChallengeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedChallengeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_challenge_header;
    }

    @Override
    public void populateHeaderView(Context context, BaseFeedItem feedItem, boolean isMine, Place currentPlace) {
        // The nag branch uses a fixed string and shows the close button. Update and ended items
        // use their own titles. Any other item leaves the title unchanged. Only the nag shows the
        // close button, so a reused view hides it first.
        closeButton.setVisibility(View.GONE);
        // Branches are tested in this order, so an item matching more than one class takes the
        // first.
        if (feedItem instanceof ChallengeNagFeedItem) {
            title.setText(context.getString(R.string.nag_suggested_challenge));

            closeButton.setVisibility(View.VISIBLE);
            // Each fill sets a new listener that replaces the old one, so a reused header posts
            // one event per tap.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventBus.post(new NagClickedEvent(NagFeedItem.NagType.NAG_CHALLENGE));
                }
            });
        } else if (feedItem instanceof ChallengeUpdateFeedItem) {
            final ChallengeUpdateFeedItem updateFeedItem = (ChallengeUpdateFeedItem) feedItem;
            title.setText(updateFeedItem.getActorName());
        } else if (feedItem instanceof ChallengeEndedFeedItem) {
            final ChallengeEndedFeedItem challengeFeedItem = (ChallengeEndedFeedItem) feedItem;
            title.setText(challengeFeedItem.getActorName());
        }
    }
}
