package com.htc.lib1.cc.app;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.widget.HtcListView;

/**
 * HTC's list fragment: its list (id android.R.id.list, in a layout of the subclass or made here)
 * is an HtcListView.
 */
public class HtcListFragment extends ListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HtcListView list = new HtcListView(inflater.getContext());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public HtcListView getListView() {
        return (HtcListView) super.getListView();
    }
}
