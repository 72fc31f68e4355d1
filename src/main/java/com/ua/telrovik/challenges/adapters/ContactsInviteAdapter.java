package com.ua.telrovik.challenges.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem;
import com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The find-friends list: one row for each suggested user, in the order the pages arrive, each
 * with an add button. The invite source (Facebook friends or phone contacts) is handed to the
 * rows that are added after it is set.
 */
public class ContactsInviteAdapter extends SectionAdapter {

    public enum InviteSource {
        FACEBOOK, EMAIL
    }

    private final Context context;
    private final List<FriendInviteListItem> items = new ArrayList<FriendInviteListItem>();
    private InviteSource inviteSource;

    public ContactsInviteAdapter(Context context) {
        this.context = context;
    }

    public void setInviteSource(InviteSource inviteSource) {
        this.inviteSource = inviteSource;
    }

    public void addItems(List<User> users) {
        for (User user : users) {
            items.add(new FriendInviteListItem(user, inviteSource, 0));
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws the list after a row changed, e.g. once its user was invited.
     */
    public void updateItem(FriendInviteListItem item) {
        notifyDataSetChanged();
    }

    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        return items.size();
    }

    @Override
    public Object getRowItem(int section, int row) {
        return items.get(row);
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        FriendInviteListItem item = items.get(row);
        View view = convertView != null ? convertView : item.createView(LayoutInflater.from(context), parent);
        item.bindView(context, view);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
