package com.ua.dalnelia.ui;

import android.os.Bundle;

import java.util.ArrayList;

/** The extras that start a SelectionListActivity: its choices, in order. */
public class SelectionListBundleBuilder {

    public static final String SELECTION_ITEMS = "selectionListItems";

    private final ArrayList<SelectionListItem> items = new ArrayList<>();

    public SelectionListBundleBuilder addSelectionItem(SelectionListItem item) {
        items.add(item);
        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SELECTION_ITEMS, items);
        return bundle;
    }
}
