package com.ua.telrovik.ui.stickyheaderlistview;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a SectionListView.
 */
class SectionListBody extends ListView {

    final SectionListView sectionListView;

    SectionListBody(SectionListView sectionListView, Context context) {
        super(context);
        this.sectionListView = sectionListView;
    }
}
