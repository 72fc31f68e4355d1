package com.ua.ralteto.ui.setting;

import android.widget.TextView;

import com.ua.dalnelia.ui.SelectionListActivity;
import com.ua.dalnelia.ui.SelectionListAdapter;
import com.ua.dalnelia.ui.SelectionListItem;
import com.ua.ralteto.ui.oobe.FontProvider;

import java.util.List;

/** The help and video lists, in the headphones screens' typeface. */
public class VideoSelectionListAdapter extends SelectionListAdapter {

    public VideoSelectionListAdapter(List<SelectionListItem> items, int itemLayoutId, SelectionListActivity activity) {
        super(items, itemLayoutId, activity);
    }

    @Override
    protected void onBindTitle(TextView title) {
        title.setTypeface(FontProvider.getInstance().getRegularTypeface());
    }
}
