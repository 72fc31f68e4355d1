package com.ua.telrovik.challenges.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.LeaderboardEntry;
import com.ua.telrovik.challenges.listItems.ChallengeLeaderboardListItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per iteration of a challenge, the last page the current one. A page lists its
 * entries ranked, each bar scaled to the leader's value; a page with nothing to show says so.
 * The entries come formatted for the challenge's field, so the formatter is not needed here.
 */
public class ChallengeLeaderboardPagerAdapter extends PagerAdapter {

    private final int numPages;
    private final Context context;
    private final List<List<ChallengeLeaderboardListItem>> pages = new ArrayList<List<ChallengeLeaderboardListItem>>();
    private final boolean[] empty;

    public ChallengeLeaderboardPagerAdapter(int numPages, ChallengeFormatter formatter, Context context) {
        this.numPages = numPages;
        this.context = context;
        this.empty = new boolean[numPages];
        for (int i = 0; i < numPages; i++) {
            pages.add(new ArrayList<ChallengeLeaderboardListItem>());
        }
    }

    public void setEntries(int page, List<LeaderboardEntry> entries) {
        List<ChallengeLeaderboardListItem> rows = pages.get(page);
        rows.clear();
        int maxSteps = 1;
        for (LeaderboardEntry entry : entries) {
            maxSteps = Math.max(maxSteps, entry.getSteps());
        }
        for (int i = 0; i < entries.size(); i++) {
            ChallengeLeaderboardListItem row = new ChallengeLeaderboardListItem(entries.get(i));
            row.setMaxSteps(maxSteps);
            row.setListNumber(i + 1);
            rows.add(row);
        }
        empty[page] = rows.isEmpty();
        notifyDataSetChanged();
    }

    public void showEmptyPage(int page) {
        pages.get(page).clear();
        empty[page] = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return numPages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (empty[position]) {
            TextView text = new TextView(context);
            text.setText(R.string.no_current_challenges);
            page = text;
        } else {
            ListView list = new ListView(context);
            list.setAdapter(new RowsAdapter(pages.get(position)));
            page = list;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt when their entries change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private class RowsAdapter extends BaseAdapter {

        private final List<ChallengeLeaderboardListItem> rows;

        RowsAdapter(List<ChallengeLeaderboardListItem> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChallengeLeaderboardListItem row = rows.get(position);
            View view = convertView != null ? convertView : row.createView(LayoutInflater.from(context), parent);
            row.bindView(context, view);
            return view;
        }
    }
}
