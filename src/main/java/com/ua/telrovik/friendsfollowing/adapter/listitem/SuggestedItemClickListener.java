package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.view.View;

import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * A tap on a suggested page in the row opens that page.
 */
class SuggestedItemClickListener implements AdapterView.OnItemClickListener {

    private final SuggestedFollowItemsListItem row;

    SuggestedItemClickListener(SuggestedFollowItemsListItem row) {
        this.row = row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AthleteDashboardModalActivity.start(row.context, row.items.get(position).getUser());
    }
}
