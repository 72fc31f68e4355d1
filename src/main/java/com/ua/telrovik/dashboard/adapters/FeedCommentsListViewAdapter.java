/*
 * List adapter that shows activity-story comments in a ListView. setComments replaces the backing
 * list and refreshes the view. getView inflates or reuses a row, binds the comment with the
 * injected page and user managers, and attaches a long-click listener for that comment. Injection
 * happens in the constructor, so the managers are ready before any row is drawn.
 */
package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.dashboard.model.CommentViewHolder;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class FeedCommentsListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own list; setComments copies into it rather than keeping the caller's list.
     */
    private ArrayList<ActivityStoryAction> comments = new ArrayList<ActivityStoryAction>();
    private LayoutInflater inflater;

    @Inject PageManager mPageManager;
    @Inject UserManager mUserManager;
    @Inject EventBus mEventBus;

    public FeedCommentsListViewAdapter(Context context) {
        BaseApplication.inject(this);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        CommentViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.post_view_comment_item, viewGroup, false);
            holder = ActivityStoryAction.createViewHolder(view);
        } else {
            // Recycled rows must already carry a CommentViewHolder tag; this method never sets
            // one, so the tag has to come from createViewHolder.
            holder = (CommentViewHolder) view.getTag();
        }

        ActivityStoryAction action = (ActivityStoryAction) getItem(position);
        ActivityStoryAction.bindCommentView(context, holder, action, mPageManager, mUserManager);

        // Enabled state and the long-click listener with its action are reset on every bind,
        // because a recycled row may still hold those of another comment.
        view.setEnabled(action.enabled);
        view.setLongClickable(true);

        view.setOnLongClickListener(new ContextualOverflowLongClickListener(this, action));

        return view;
    }

    public void setComments(ArrayList<ActivityStoryAction> stories) {
        // The list is cleared first, so a null argument throws only after the old comments are
        // gone; the notify then makes the list redraw with the new items.
        comments.clear();
        comments.addAll(stories);
        notifyDataSetChanged();
    }


}
