/*
 * Renders the comment area of a feed item. At construction the view fills its injected managers
 * from the application's object graph, inflates the comment layout into itself and prepares two
 * comment rows. bindFeedItem then decides which rows, dividers and the read-all link show, based
 * on how many actions the item carries. Both rows and the read-all link each get a
 * CommentClickListener built with this view and the item's story.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.CommentViewHolder;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows up to two comments of a feed item and a link to read all of them.
 */
public class CommentsView extends LinearLayout {

    private TextView readAllCommentsView;
    
    private RelativeLayout comment1Item;
    private RelativeLayout comment2Item;
    
    public  View           comment1Divider;
    public  View           comment2Divider;
    
    /**
     * Kept for bindComment, which needs a Context on each bind.
     */
    private Context        context;

    @Inject PageManager        mPageManager;
    @Inject UserManager        mUserManager;
    @Inject EventBus           mEventBus;

    public CommentsView(Context context) {
        super(context);
        initViews(null, 0, context);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0, context);
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle, context);
    }
    
    private void initViews(AttributeSet attrs, int defStyle, Context context) {
        // Injection runs before the layout is inflated, so the manager fields are set before any
        // row is bound.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.context = context;
        
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_comment, this, true);
        
        readAllCommentsView = (TextView) findViewById(R.id.read_all_comments_textview);
        
        comment1Item = (RelativeLayout) findViewById(R.id.comment_1_item);
        comment2Item = (RelativeLayout) findViewById(R.id.comment_2_item);
        comment1Divider = findViewById(R.id.comment_1_divider);
        comment2Divider = findViewById(R.id.comment_2_divider);
        
        // bindComment later reads each row's tag as a CommentViewHolder; both rows are set up
        // here, once, before any bindFeedItem call.
        ActivityStoryAction.setupCommentView(comment1Item);
        ActivityStoryAction.setupCommentView(comment2Item);
    }

    public void bindFeedItem(BaseFeedItem feedItem) {
        List<ActivityStoryAction> actions = feedItem.getActions();

        // Every branch sets the visibility of all five views, so nothing shown for an earlier item
        // with more comments stays visible after binding one with fewer. A null action list throws
        // here.
        switch(actions.size()) {
            case 0:
                comment1Divider.setVisibility(View.GONE);
                comment2Divider.setVisibility(View.GONE);
                readAllCommentsView.setVisibility(View.GONE);
                
                comment1Item.setVisibility(View.GONE);
                comment2Item.setVisibility(View.GONE);
                break;
            case 1:
                comment1Divider.setVisibility(View.GONE);
                comment2Divider.setVisibility(View.GONE);
                readAllCommentsView.setVisibility(View.GONE);
                
                comment1Item.setVisibility(View.VISIBLE);
                comment2Item.setVisibility(View.GONE);

                ActivityStoryAction.bindComment(context, (CommentViewHolder) comment1Item.getTag(), actions.get(0), mPageManager, mUserManager);
                break;
            case 2:
                comment1Divider.setVisibility(View.GONE);
                // With exactly two comments, only comment2Divider shows.
                comment2Divider.setVisibility(View.VISIBLE);
                readAllCommentsView.setVisibility(View.GONE);
                
                comment1Item.setVisibility(View.VISIBLE);
                comment2Item.setVisibility(View.VISIBLE);
                ActivityStoryAction.bindComment(context, (CommentViewHolder) comment1Item.getTag(), actions.get(0), mPageManager, mUserManager);
                ActivityStoryAction.bindComment(context, (CommentViewHolder) comment2Item.getTag(), actions.get(1), mPageManager, mUserManager);
                break;
            default :
                // With more than two actions, the rows show the last two, e.g. five actions put
                // index 3 in the first row and index 4 in the second, and the read-all link shows.
                comment1Divider.setVisibility(View.VISIBLE);
                comment2Divider.setVisibility(View.VISIBLE);
                readAllCommentsView.setVisibility(View.VISIBLE);
                
                // we need to show only two comments, so the first view gets the second last comment
                // and the second view gets the last comment.
                comment1Item.setVisibility(View.VISIBLE);
                comment2Item.setVisibility(View.VISIBLE);
                
                ActivityStoryAction.bindComment(context, (CommentViewHolder) comment1Item.getTag(), actions.get(actions.size() - 2), mPageManager, mUserManager);
                ActivityStoryAction.bindComment(context, (CommentViewHolder) comment2Item.getTag(), actions.get(actions.size() - 1), mPageManager, mUserManager);
                // The count comes from getCommentCount, not from the size of the action list.
                setReadAllCount(readAllCommentsView, feedItem.getCommentCount());
        }
        
        // The listeners are replaced on every bind, so the rows and the link always point at the
        // story of the item bound last, even when hidden.
        readAllCommentsView.setOnClickListener(createClickListener(feedItem.getStory()));
        comment1Item.setOnClickListener(createClickListener(feedItem.getStory()));
        comment2Item.setOnClickListener(createClickListener(feedItem.getStory()));
        
    }
    
    private void setReadAllCount(TextView textView, int commentCount) {
        // read_all_comments is used as a format string with commentCount as its one argument,
        // formatted in the default locale.
        textView.setText(String.format(getResources().getString(R.string.read_all_comments), commentCount));
    }

    private OnClickListener createClickListener(final ActivityStory story) {
        return new CommentClickListener(this, story);
    }
}
