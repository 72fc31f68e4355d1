package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;
import com.ua.telrovik.dashboard.model.PhotoFeedItem;
import com.ua.telrovik.dashboard.model.RepostFeedItem;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.dashboard.model.VideoFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;

/**
 * This is the base class for all Feed views.
 *
 * @param <T>  The feed item class type that has all data for that view
 */
public abstract class BaseFeedView<T extends BaseFeedItem> extends LinearLayout {

    /**
     * Kept so subclasses can use the host context after construction.
     */
    protected final Context context;
    private boolean mIsSinglePost = false;

    public BaseFeedView(Context context) {
        super(context);
        this.context = context;
        // init runs inside the base constructor, before subclass field initializers. A subclass
        // field with an initializer overwrites what init stored in it.
        init(context);
    }
    
    public BaseFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public BaseFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    /**
     * Set whether this feed item is the only feed item in the activity.
     *
     * @param isSinglePost  true if this is the only feed item in the activity
     */
    public void setIsSinglePost(boolean isSinglePost) {
        mIsSinglePost = isSinglePost;
    }

    /**
     * Get whether this feed item is the only feed item in the activity.
     *
     * @return  true if this is the only feed item in the activity
     */
    protected boolean getIsSinglePost() {
        return mIsSinglePost;
    }

    /**
     * Initialize the view.
     * @param context
     */
    protected abstract void init(Context context);

    /**
     * Populate the body of the post
     * @param context
     * @param feedItem
     */
    public abstract void populateBodyView(Context context, T feedItem);

    /**
     * A factory method for creating the correct FeedView for the type
     * contained within the provided feedItem
     *
     * @param context the host context
     * @param feedItem the feed item
     * @return a newly allocated feed view
     */
    public static BaseFeedView createBaseFeedView(Context context, BaseFeedItem feedItem) {
        final BaseFeedView view;
        // Classes are compared exactly, so a subclass of a listed item type is not matched and
        // throws. A null feedItem throws NullPointerException.
        final Class<?> itemClass = feedItem.getClass();

        if(itemClass == StatusFeedItem.class) {
            view = new FeedStatusView(context);
        } else if(itemClass == PhotoFeedItem.class
                || itemClass == VideoFeedItem.class
                || itemClass == WorkoutFeedItem.class) {
            view = new FeedMediaView(context);
        } else if(itemClass == FriendingFeedItem.class) {
            view = new FeedFriendingView(context);
        } else if(itemClass == RepostFeedItem.class) {
            view = new FeedRepostView(context);
        } else if(itemClass == ChallengeInviteFeedItem.class) {
            view = new FeedChallengeInviteView(context);
        } else if(itemClass == ChallengeUpdateFeedItem.class) {
            view = new FeedChallengeUpdateView(context);
        } else if(itemClass == ChallengeEndedFeedItem.class) {
            view = new FeedChallengeEndedView(context);
        } else {
            // Every feed item class not listed above ends up here.
            throw new IllegalStateException("Unhandled feed type in post modal activity.");
        }

        return view;
    }

}
