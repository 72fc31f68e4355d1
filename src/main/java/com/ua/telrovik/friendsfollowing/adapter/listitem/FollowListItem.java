/*
 * Renders one followed page from a PageListResult. createView inflates the follow cell and stores
 * its name, description and image views in a FollowViewHolder set as the view's tag. bindView
 * reads that holder to show the page's name, its optional description and its image, and then
 * attaches a FollowClickListener. The AnalyticsManager is injected at construction through
 * BaseApplication's static helper.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsItemType;
import com.ua.telrovik.friendsfollowing.model.PageListResult;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.UserUtils;

import javax.inject.Inject;

public class FollowListItem extends ListItem {

    protected PageListResult follow;

    @Inject
    protected AnalyticsManager mAnalyticsManager;

    public FollowListItem(PageListResult follow) {
        this.follow = follow;
        // Injection runs after follow is assigned, so the field is already set when the injected
        // analytics manager arrives.
        BaseApplication.inject(this);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With false, the cell takes the parent's layout params without being attached; the list
        // adds it itself.
        View view = layoutInflater.inflate(R.layout.view_follow_cell, viewGroup, false);
        initHolder(view);
        return view;
    }

    public void initHolder(View view) {
        // The holder keeps a reference to this item alongside the three child views.
        FollowViewHolder holder = new FollowViewHolder(this);
        holder.name = (TextView) view.findViewById(R.id.view_friend_follow_cell_name);
        holder.description =
                (TextView) view.findViewById(R.id.view_friend_follow_cell_description);
        holder.image = (ImageView) view.findViewById(R.id.view_friend_follow_cell_image);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        // Relies on the tag set in initHolder, so the view must have come from createView.
        FollowViewHolder holder = (FollowViewHolder) view.getTag();
        holder.name.setText(follow.getName());
        // The description shows only when it is non-null and non-empty. Setting VISIBLE in that
        // branch undoes a GONE left over on a reused view.
        if (follow.getDescription() != null && !follow.getDescription().isEmpty()) {
            holder.description.setText(follow.getDescription());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        holder.name.setText(follow.getName());
        // Image loading is delegated to UserUtils, which receives the context, the target view and
        // the page's image URL.
        UserUtils.loadImage(context, holder.image, follow.getImageUrl());

        // A new listener is made on each bind, carrying this item and the current context.
        view.setOnClickListener(new FollowClickListener(this, context));
    }

    @Override
    public int getViewType() {
        // The FOLLOW ordinal keeps follow rows from reusing views of other row types.
        return FriendsItemType.FOLLOW.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

}
