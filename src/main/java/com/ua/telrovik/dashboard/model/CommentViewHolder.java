package com.ua.telrovik.dashboard.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one comment row (a list row's tag, or a RecyclerView's holder).
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

    public ImageView profileImage;
    public TextView name;
    public TextView text;
    public TextView time;

    public CommentViewHolder(View view) {
        super(view);
    }
}
