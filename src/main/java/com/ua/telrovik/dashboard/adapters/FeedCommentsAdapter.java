package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.FeedComment;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows FeedComment rows with a single view type; pageManager and userManager are injected in the
 * constructor, before any binding.
 */
public class FeedCommentsAdapter extends RecyclerView.Adapter {

    @Inject
    PageManager pageManager;
    @Inject
    UserManager userManager;

    private Context context;
    private ArrayList<FeedComment> items = new ArrayList<FeedComment>();

    public FeedCommentsAdapter(Context context) {
        BaseApplication.inject(this);
        this.context = context;
    }

    public void removeItem(int position) {
        // The position must be in range or ArrayList throws; no change notification is sent here.
        items.remove(position);
    }

    public void addItem(FeedComment item) {
        items.add(item);
    }


    public void setItems(ArrayList<FeedComment> items) {
        // Copies the references into the adapter's own list, so later changes to the passed list
        // are not seen; a null list throws.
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
        // The cast holds because every holder comes from inflateItemView.
        bindItem((FeedComment.FeedCommentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void bindItem(FeedComment.FeedCommentViewHolder holder, int position) {
        FeedComment item = items.get(position);

        FeedComment.bindViewHolder(context, holder, item, pageManager, userManager);
    }

    public FeedComment.FeedCommentViewHolder inflateItemView(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment_item, parent, false);

        return FeedComment.createViewHolder(view);
    }

}
