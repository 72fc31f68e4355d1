/*
 * Footer of a feed card. It shows a clickable line of like and repost counts, a comments view, and
 * like, comment and repost buttons whose icon and colour follow the item's state. Each constructor
 * injects dependencies and then inflates the layout and caches child views; bindItem then applies
 * one feed item and the caller's click listeners. buildSocialText assembles the count line with a
 * span over each count phrase. setRepostHighlighted changes the repost button to its reposted look
 * without binding the item again.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.TextLinkMovementMethod;
import com.ua.telrovik.ui.widget.CommentsView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryReplySummary;
import com.ua.zenvenix.activitystory.ActivityStoryRepostSummary;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class FeedFooterView extends LinearLayout {

    /**
     * Filled by the object graph in each constructor before initViews runs.
     */
    @Inject PageManager mPageManager;
    @Inject EventBus mEventBus;

    /**
     * Protected, unlike the other child views, so subclasses can reach the social text view.
     */
    protected TextView socialText;
    private RelativeLayout likeContainer;
    private TextView likeText;
    private RelativeLayout commentContainer;
    private TextView commentText;
    private RelativeLayout repostContainer;
    private TextView repostText;
    private CommentsView commentsView;


    public FeedFooterView(Context context) {
        super(context);
        // Injection comes before inflation, so the fields are set by the time any view setup runs.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        initViews(context);
    }

    public FeedFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        initViews(context);
    }

    public FeedFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        initViews(context);
    }

    /**
     * Subclasses can supply another layout. That layout must contain every id looked up in
     * initViews, or later calls on those views fail on null.
     */
    protected int getLayoutId() {
        return R.layout.feed_item_footer;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this, true);
        socialText = (TextView) this.findViewById(R.id.feed_item_footer_social_text);
        // Without a movement method the clickable spans that buildSocialText adds would not react
        // to taps.
        socialText.setMovementMethod(new TextLinkMovementMethod());

        commentsView = (CommentsView) this.findViewById(R.id.feed_item_comments_view);

        likeText = (TextView) this.findViewById(R.id.feed_item_footer_like_text);
        likeContainer = (RelativeLayout) this.findViewById(R.id.feed_item_footer_like_container);
        commentText = (TextView) this.findViewById(R.id.feed_item_footer_comment_text);
        commentContainer = (RelativeLayout) this.findViewById(R.id.feed_item_footer_comment_container);
        repostText = (TextView) this.findViewById(R.id.feed_item_footer_repost_text);
        repostContainer = (RelativeLayout) this.findViewById(R.id.feed_item_footer_repost_container);
    }

    public void bindItem(Context context, BaseFeedItem item,
                         OnClickListener commentClickListener, OnClickListener likeClickListener,
                         OnClickListener repostClickListener, boolean shouldBeVisible,
                         EntityRef<User> userRef) {
        // The comments view is given the item before the footer's own visibility is decided, so it
        // is bound even when the footer ends up hidden.
        commentsView.bindFeedItem(item);

        // Whether the line shows depends on the item's counts, but its text is built from the
        // story's like and repost summaries. SPANNABLE keeps the spans usable.
        socialText.setVisibility(item.getLikeCount() > 0 || item.getRepostCount() > 0 ? View.VISIBLE : View.GONE);
        socialText.setText(buildSocialText(context, item.getStory()), TextView.BufferType.SPANNABLE);

        // Hidden items and fake workouts collapse the whole footer. Otherwise shouldBeVisible
        // decides only whether the comments view shows.
        if(!item.isHidden() && !item.isFakeWorkout()) {
            setVisibility(View.VISIBLE);
            if(shouldBeVisible) {
                commentsView.setVisibility(View.VISIBLE);
            } else {
                commentsView.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }

        // The like state selects both the icon and the text colour. The comment button below
        // follows the same pattern using isCommented.
        likeText.setCompoundDrawablesWithIntrinsicBounds(
                item.isLiked() ? R.drawable.ic_like_sel : R.drawable.ic_like, 0, 0, 0);
        likeText.setTextColor(
                BaseApplication.getInstance().getResources().getColor(item.isLiked() ? R.color.feed_footer_text_hl : R.color.feed_footer_text));
        likeContainer.setOnClickListener(likeClickListener);

        commentText.setCompoundDrawablesWithIntrinsicBounds(
                item.isCommented() ? R.drawable.ic_comment_sel : R.drawable.ic_comment, 0, 0, 0);
        commentText.setTextColor(
                BaseApplication.getInstance().getResources().getColor(item.isCommented() ? R.color.feed_footer_text_hl : R.color.feed_footer_text ));
        commentContainer.setOnClickListener(commentClickListener);

        // The repost button exists only on the public feed. A reposted item shows the highlighted
        // look and gets a null listener, so it cannot be reposted again. Otherwise the caller's
        // repost listener is attached.
        if (item.isPublicFeed()) {
            if(item.isReposted()){
                repostText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_repost_sel, 0, 0, 0);
                repostText.setTextColor(
                        BaseApplication.getInstance().getResources().getColor(R.color.feed_footer_text_hl));
                repostContainer.setOnClickListener(null);
            } else {
                repostText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_repost, 0, 0, 0);
                repostText.setTextColor(
                        BaseApplication.getInstance().getResources().getColor(R.color.feed_footer_text));
                repostContainer.setOnClickListener(repostClickListener);
            }
            repostContainer.setVisibility(View.VISIBLE);
        } else {
            repostContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the like, comment and repost buttons (a workout's own summary shows none).
     */
    public void setSocialIconsVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // Hides or shows the containers and also the text views inside them.
        for (View view : new View[] {likeContainer, likeText, commentContainer, commentText, repostContainer, repostText}) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Gives the same repost state as the reposted branch of bindItem: highlighted icon and colour,
     * and no click listener.
     */
    public void setRepostHighlighted(){
        repostContainer.setOnClickListener(null);
        repostText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_repost_sel, 0, 0, 0);
        repostText.setTextColor(
                BaseApplication.getInstance().getResources().getColor(R.color.feed_footer_text_hl));
    }

    /**
     * Builds the count line, then adds a span over each count phrase. For example, with 3 likes
     * and 1 repost, likeString comes from likes_end_string formatted with 3 and starts at 0. A
     * space follows it, so repostStartIndex is likeString.length() + 1, and repostString comes
     * from the singular repost_end_string. With only reposts, the repost phrase starts at 0. With
     * only likes, the text ends with the trailing space.
     */
    private SpannableStringBuilder buildSocialText(Context context, ActivityStory activityStory) {
        int likeStartIndex = 0;
        int likeCount = 0;
        String likeString = "";
        int repostStartIndex = 0;
        int repostCount = 0;
        String repostString = "";

        // activityStory must be non-null. Either summary may be null, and a null summary is
        // treated like a count of zero.
        ActivityStoryReplySummary likesSummary = activityStory.getLikesSummary();
        ActivityStoryRepostSummary repostSummary = activityStory.getRepostSummary();

        StringBuilder unformattedTextBuilder = new StringBuilder();
        Resources resources = context.getResources();
        if (likesSummary != null && likesSummary.getTotalCount() > 0) {
            likeCount = likesSummary.getTotalCount();
            // The builder is still empty at this point, so the like phrase always starts at index
            // 0.
            likeStartIndex = unformattedTextBuilder.toString().length();
            // A count of exactly 1 selects the singular string resource and any other count the
            // plural one, and the number is passed as the format argument.
            if(likeCount == 1){
                likeString = resources.getString(R.string.like_end_string,likeCount);
            }else {
                likeString = resources.getString(R.string.likes_end_string,likeCount);
            }
            unformattedTextBuilder.append(likeString);
            unformattedTextBuilder.append(" ");
        }
        if (repostSummary != null && repostSummary.getTotalCount() > 0) {
            repostCount = repostSummary.getTotalCount();
            repostStartIndex = unformattedTextBuilder.toString().length();
            if(repostCount > 0){
                if(repostCount == 1){
                    repostString = resources.getString(R.string.repost_end_string,repostCount);
                }else {
                    repostString = resources.getString(R.string.reposts_end_string,repostCount);
                }
                unformattedTextBuilder.append(repostString);
            }
        }

        // Make the like and repost counts clickable
        SpannableStringBuilder formattedTextBuilder = new SpannableStringBuilder(unformattedTextBuilder.toString());
        // Spans are added only for counts above zero. A zero count leaves its string empty and its
        // start index at 0, so there is nothing to cover.
        if (likeCount > 0) {
            // The span covers exactly the like phrase, from its start index through its length,
            // and not the following space. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // outside the span.
            formattedTextBuilder.setSpan(new LikesSummarySpan(this, context.getResources().getColor(R.color.feed_footer_name_text), context.getResources().getColor(R.color.black), activityStory),
                    likeStartIndex, likeStartIndex + likeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (repostCount > 0) {
            formattedTextBuilder.setSpan(new RepostSummarySpan(this, context.getResources().getColor(R.color.feed_footer_name_text), context.getResources().getColor(R.color.black), activityStory),
                    repostStartIndex, repostStartIndex + repostString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return formattedTextBuilder;
    }
}
