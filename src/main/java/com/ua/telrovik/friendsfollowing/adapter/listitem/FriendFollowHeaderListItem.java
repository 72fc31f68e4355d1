/*
 * Shows a section header row with the title of a FriendFollowHeader. createView inflates the
 * header cell and tags it with a FriendFollowHeaderViewHolder. bindView registers the view for a
 * context menu and writes the title into it.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsItemType;
import com.ua.telrovik.friendsfollowing.model.FriendFollowHeader;
import com.ua.telrovik.ui.widget.TextView;

public class FriendFollowHeaderListItem extends ListItem {

    protected FriendFollowHeader header;

    public FriendFollowHeaderListItem(FriendFollowHeader header) {
        this.header = header;
        // Injection runs after header is assigned, using the application's object graph.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.view_friend_header_cell, viewGroup, false);
        initHolder(view);
        return view;
    }

    public void initHolder(View view) {
        FriendFollowHeaderViewHolder holder = new FriendFollowHeaderViewHolder(this);
        // The holder keeps a single text view, the header title.
        holder.headerText = (TextView) view.findViewById(R.id.view_friend_header_text);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        ((BaseActivity) context).registerForContextMenu(view);
        FriendFollowHeaderViewHolder holder = (FriendFollowHeaderViewHolder) view.getTag();
        holder.headerText.setText(header.getTitle());
    }

    @Override
    public int getViewType() {
        // The HEADER ordinal gives header rows their own view type, apart from friend and follow
        // rows.
        return FriendsItemType.HEADER.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

}
