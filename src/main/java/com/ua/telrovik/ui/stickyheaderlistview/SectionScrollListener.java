package com.ua.telrovik.ui.stickyheaderlistview;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the header of the section at the top of the list pinned above the list, shows the
 * scroll handle only when the list is longer than the screen, and passes the scroll on to the
 * SectionListView's listener.
 */
class SectionScrollListener implements AbsListView.OnScrollListener {

    private final SectionListView sectionListView;
    private int pinnedSection = -1;
    private View pinnedHeader;

    SectionScrollListener(SectionListView sectionListView) {
        this.sectionListView = sectionListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (sectionListView.scrollListener != null) {
            sectionListView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (sectionListView.scrollbarContainer == null) {
            return; // setOnScrollListener reports once while SectionListView is still building its views
        }
        pinHeader(firstVisibleItem);
        sectionListView.scrollbarContainer.setVisibility(
                visibleItemCount < totalItemCount ? View.VISIBLE : View.INVISIBLE);
        if (sectionListView.scrollListener != null) {
            sectionListView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void pinHeader(int firstVisibleItem) {
        SectionAdapter adapter = sectionListView.adapter;
        int section = adapter == null || firstVisibleItem >= adapter.getCount() ? -1 : adapter.getSection(firstVisibleItem);
        if (section == pinnedSection) {
            return;
        }
        pinnedSection = section;
        sectionListView.headerContainer.removeAllViews();
        if (section >= 0 && adapter.hasSectionHeaderView(section)) {
            pinnedHeader = adapter.getSectionHeaderView(section, pinnedHeader, sectionListView.headerContainer);
            if (pinnedHeader != null) {
                sectionListView.headerContainer.addView(pinnedHeader);
            }
        }
    }
}
