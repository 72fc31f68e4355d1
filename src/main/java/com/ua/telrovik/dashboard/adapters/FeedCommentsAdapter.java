/*
 * RecyclerView adapter that keeps its own list of ActivityStoryAction items and shows each as a
 * comment row. inflateItemView creates a CommentViewHolder from view_comment_item. bindItem passes
 * the item, context and both injected managers to ActivityStoryAction.bindComment.
 */
package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.dashboard.model.CommentViewHolder;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows ActivityStoryAction rows with a single view type; pageManager and userManager are injected in the
 * constructor, before any binding.
 */
public class FeedCommentsAdapter extends RecyclerView.Adapter {

    @Inject
    PageManager pageManager;
    @Inject
    UserManager userManager;

    private Context context;
    private ArrayList<ActivityStoryAction> items = new ArrayList<ActivityStoryAction>();

    public FeedCommentsAdapter(Context context) {
        BaseApplication.inject(this);
        this.context = context;
    }

    /**
     * removeItem and addItem change the list without notifying observers, so callers must send the
     * matching notify call themselves. A position outside the list makes removeItem throw
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    public void addItem(ActivityStoryAction item) {
        items.add(item);
    }


    /**
     * Copies the given items into the adapter's own list and refreshes every row, so later changes
     * to the caller's list are not seen.
     */
    public void setItems(ArrayList<ActivityStoryAction> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by inflateItemView.
        bindItem((CommentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0, so every row shares one view type.
        return super.getItemViewType(position);
    }

    public void bindItem(CommentViewHolder holder, int position) {
        ActivityStoryAction item = items.get(position);

        ActivityStoryAction.bindComment(context, holder, item, pageManager, userManager);
    }

    public CommentViewHolder inflateItemView(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment_item, parent, false);

        return ActivityStoryAction.createViewHolder(view);
    }

}
