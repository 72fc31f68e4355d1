package com.htc.lib1.cc.view.viewpager;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.widget.HtcOverlapLayout;

/**
 * A fragment of tabbed pages: an HtcViewPager inside an HtcOverlapLayout, whose pages the
 * subclass's onCreateAdapter gives. startEditing lets the user rearrange the tabs.
 */
public abstract class HtcPagerFragment extends Fragment {

    private HtcViewPager mPager;

    private PagerFragmentAdapter mAdapter;

    private boolean mEditing;

    /** The pages; called once the pager exists. */
    protected abstract PagerFragmentAdapter onCreateAdapter(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HtcOverlapLayout root = new HtcOverlapLayout(inflater.getContext());
        mPager = new HtcViewPager(inflater.getContext());
        // The same id for each pager made, so pages kept or restored find their container again.
        mPager.setId(android.R.id.tabcontent);
        root.addView(mPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mAdapter == null) {
            mAdapter = onCreateAdapter(getActivity());
        }
        mPager.setAdapter(mAdapter);
    }

    public HtcViewPager getPager() {
        return mPager;
    }

    public PagerFragmentAdapter getAdapter() {
        return mAdapter;
    }

    /** Enters the mode in which the user rearranges the tabs. */
    public void startEditing() {
        mEditing = true;
    }

    public boolean isEditing() {
        return mEditing;
    }
}
