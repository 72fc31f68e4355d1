package com.ua.telrovik.challenges.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.challenges.listItems.BaseChallengeListItem;
import com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One unheaded section of challenge rows (current, invited or completed).
 */
public class ChallengeListAdapter extends SectionAdapter {

    public final List<BaseChallengeListItem> items = new ArrayList<BaseChallengeListItem>();

    private final Context context;
    private final LayoutInflater inflater;

    public ChallengeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Object getRowItem(int section, int row) {
        return items.get(row);
    }

    public int numberOfSections() {
        return 1;
    }

    public int numberOfRows(int section) {
        return section == 0 ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getRowViewTypeCount() {
        return ChallengeStatus.values().length;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Current and invited rows share a layout but not their view holders, so each row view is
     * made for its item.
     */
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        BaseChallengeListItem item = items.get(row);
        View view = item.createView(inflater, parent);
        item.bindView(context, view);
        return view;
    }
}
