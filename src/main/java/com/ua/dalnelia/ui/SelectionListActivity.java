package com.ua.dalnelia.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that lists the choices it was started with (SelectionListBundleBuilder's extras) and
 * hands the one tapped to the subclass.
 */
public abstract class SelectionListActivity extends UiActivity {

    protected List<SelectionListItem> listItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setToolbarLayout(getToolbarLayoutId());
        showActionBar(true);
        showBackButton(true);

        ArrayList<SelectionListItem> items = getIntent().getParcelableArrayListExtra(SelectionListBundleBuilder.SELECTION_ITEMS);
        listItems = items != null ? items : new ArrayList<SelectionListItem>();

        RecyclerView recyclerView = (RecyclerView) findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getSelectionListAdapter());
    }

    protected abstract int getLayoutId();

    protected abstract int getRecyclerViewId();

    /** The id of the LinearLayout that holds the toolbar (see UiActivity.setToolbarLayout). */
    protected abstract int getToolbarLayoutId();

    protected abstract SelectionListAdapter getSelectionListAdapter();

    public abstract void onSelectionListItemClicked(View view, SelectionListItem selectionListItem);
}
