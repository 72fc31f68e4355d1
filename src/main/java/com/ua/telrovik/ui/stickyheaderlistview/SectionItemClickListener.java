package com.ua.telrovik.ui.stickyheaderlistview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a tap on a row to the adapter with its section and row; taps on headers and the footer
 * do nothing.
 */
class SectionItemClickListener implements AdapterView.OnItemClickListener {

    private final SectionListView sectionListView;

    SectionItemClickListener(SectionListView sectionListView) {
        this.sectionListView = sectionListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SectionAdapter adapter = sectionListView.adapter;
        if (adapter == null || position >= adapter.getCount() || adapter.isSectionHeader(position)) {
            return;
        }
        adapter.onRowItemClick(adapter.getSection(position), adapter.getRow(position), view);
    }
}
