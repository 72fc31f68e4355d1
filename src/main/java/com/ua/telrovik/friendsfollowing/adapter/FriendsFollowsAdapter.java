package com.ua.telrovik.friendsfollowing.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends and following lists in four sections: pending friend requests, friends, followed
 * pages and suggested pages. A section is headed only while it has rows; the friends screen fills
 * the first two, the following screen the last two.
 */
public class FriendsFollowsAdapter extends SectionAdapter {

    public static final int SECTION_PENDING = 0;
    public static final int SECTION_FRIENDS = 1;
    public static final int SECTION_FOLLOWING = 2;
    public static final int SECTION_SUGGESTIONS = 3;

    private static final int[] HEADERS = {R.string.notifications_friend_request, R.string.profile_friends,
            R.string.profile_following, R.string.friends_follows_suggested};

    private final Context context;
    private final LayoutInflater inflater;
    private final List<List<ListItem>> sections = new ArrayList<List<ListItem>>();

    public FriendsFollowsAdapter(FragmentActivity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        for (int i = 0; i < HEADERS.length; i++) {
            sections.add(new ArrayList<ListItem>());
        }
    }

    /**
     * Replaces the sections' rows, in section order; sections past the given ones are emptied.
     * The header argument is unused: each section keeps its own title.
     */
    public void setSections(List<List<ListItem>> rows, Object header) {
        for (int i = 0; i < sections.size(); i++) {
            sections.get(i).clear();
            if (rows != null && i < rows.size()) {
                sections.get(i).addAll(rows.get(i));
            }
        }
    }

    public void setRows(int section, List<? extends ListItem> rows) {
        sections.get(section).clear();
        sections.get(section).addAll(rows);
    }

    public void addRows(int section, List<? extends ListItem> rows) {
        sections.get(section).addAll(rows);
    }

    public int indexOfRow(int section, Object row) {
        return sections.get(section).indexOf(row);
    }

    public void removeRow(int section, int row) {
        sections.get(section).remove(row);
    }

    public void clearPendingRequests() {
        sections.get(SECTION_PENDING).clear();
    }

    public void clearFriends() {
        sections.get(SECTION_FRIENDS).clear();
    }

    public void clearFollowing() {
        sections.get(SECTION_FOLLOWING).clear();
    }

    public void clearSuggestions() {
        sections.get(SECTION_SUGGESTIONS).clear();
    }

    public int getPendingRequestCount() {
        return sections.get(SECTION_PENDING).size();
    }

    public int getFriendCount() {
        return sections.get(SECTION_FRIENDS).size();
    }

    public int getFollowingCount() {
        return sections.get(SECTION_FOLLOWING).size();
    }

    public int getSuggestionCount() {
        return sections.get(SECTION_SUGGESTIONS).size();
    }

    public Object getRowItem(int section, int row) {
        return sections.get(section).get(row);
    }

    public int numberOfSections() {
        return sections.size();
    }

    public int numberOfRows(int section) {
        return section < 0 || section >= sections.size() ? 0 : sections.get(section).size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getRowViewTypeCount() {
        return FriendsItemType.values().length;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public boolean hasSectionHeaderView(int section) {
        return numberOfRows(section) > 0;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_friend_header_cell, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.view_friend_header_text)).setText(HEADERS[section]);
        return convertView;
    }

    /**
     * Each kind of row has its own layout, so a row view is made for its item rather than recycled
     * from another section.
     */
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        ListItem item = sections.get(section).get(row);
        View view = item.createView(inflater, parent);
        item.bindView(context, view);
        return view;
    }
}
