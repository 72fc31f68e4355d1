package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendListItem;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested friends card's row of tiles, one per suggested friend.
 */
public class FriendsHorizontalAdapter extends BaseAdapter {

    private final Context context;
    private final List<SuggestedFriendListItem> tiles = new ArrayList<SuggestedFriendListItem>();

    public FriendsHorizontalAdapter(Context context) {
        this.context = context;
    }

    public void setFriends(List<SuggestedFriend> friends) {
        tiles.clear();
        if (friends != null) {
            for (SuggestedFriend friend : friends) {
                tiles.add(new SuggestedFriendListItem(friend));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    @Override
    public SuggestedFriendListItem getItem(int position) {
        return tiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestedFriendListItem tile = tiles.get(position);
        View view = convertView != null ? convertView : tile.createView(LayoutInflater.from(context), parent);
        tile.bindView(context, view);
        return view;
    }
}
