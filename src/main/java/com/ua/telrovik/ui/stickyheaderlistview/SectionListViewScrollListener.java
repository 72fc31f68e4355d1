package com.ua.telrovik.ui.stickyheaderlistview;

import android.widget.AbsListView;

/**
 * Hears a SectionListView's list scroll, as its own scroll listener would.
 */
public interface SectionListViewScrollListener extends AbsListView.OnScrollListener {
}
