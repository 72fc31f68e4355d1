/*
 * Stacks three children in a RelativeLayout: a full-size list, a header container pinned to the
 * top, and a strip at the right edge with a stretched scrollbar handle image that takes the place
 * of the list's own scrollbar. The list passes its scroll and item-click events to listener
 * objects built with this view. A loading footer is inflated once and is added to or removed from
 * the list on demand. The nested ScrollListener turns scroll callbacks into a load-more signal
 * once the last row shows.
 */
package com.ua.telrovik.ui.stickyheaderlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;

public class SectionListView extends RelativeLayout {

    SectionListViewScrollListener scrollListener;

    SectionListBody listView;

    FrameLayout scrollbarContainer;
    RelativeLayout headerContainer;
    
    SectionAdapter adapter;
    
    private View loadingFooter;
    
    public SectionListView(Context context) {
        super(context);
        initViews(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public void setSectionListViewScrollListener(SectionListViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void initViews(Context context) {
        listView = new SectionListBody(this, getContext());
        listView.setFooterDividersEnabled(false);
        
        LayoutParams listLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        listView.setLayoutParams(listLayoutParams);
        listView.setOnScrollListener(new SectionScrollListener(this));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new SectionItemClickListener(this));
        // In a RelativeLayout, children added later draw above earlier ones, so the header
        // container and the scrollbar strip, both added after the list, draw over its rows.
        addView(listView);
        
        // This runs before headerContainer exists, so an override must not touch it.
        setupLoadingFooter(LayoutInflater.from(context));

        headerContainer = new RelativeLayout(getContext());
        LayoutParams headerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerContainer.setLayoutParams(headerLayoutParams);
        headerContainer.setGravity(Gravity.BOTTOM);
        addView(headerContainer);

        Drawable d = getResources().getDrawable(R.drawable.scrollbar_handle_holo_light);
        
        scrollbarContainer = new FrameLayout(getContext());
        // The strip is as wide as the handle drawable's intrinsic width and as tall as this view;
        // FIT_XY below stretches the handle over all of it.
        RelativeLayout.LayoutParams scrollbarLayout = new LayoutParams(d.getIntrinsicWidth(), LayoutParams.MATCH_PARENT);
        scrollbarLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // 2 dp converted to pixels and truncated, e.g. 4 at a density of 2.0.
        scrollbarLayout.rightMargin = (int) dipToPx(2);
        scrollbarContainer.setLayoutParams(scrollbarLayout);
        ImageView scrollHandle = new ImageView(context);
        RelativeLayout.LayoutParams scrollbarHandleLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollHandle.setLayoutParams(scrollbarHandleLayout);
        scrollHandle.setImageDrawable(d);
        scrollHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        scrollbarContainer.addView(scrollHandle);
        addView(scrollbarContainer);

    }
   
    public void setAdapter(SectionAdapter adapter) {
        this.adapter = adapter;
        // The adapter is also kept in the package-private field, where other classes in this
        // package can read it.
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    private float dipToPx(float dip) {
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, dip, getContext().getResources().getDisplayMetrics());
    }
    
    protected void setupLoadingFooter(LayoutInflater inflater) {
        // With no parent given, the layout's own root parameters are dropped. The
        // AbsListView.LayoutParams below give the footer full width and a height from dimens, the
        // kind of parameters a ListView expects of its rows.
        loadingFooter = inflater.inflate(R.layout.view_loading_footer, null);
        
        int height = getResources().getDimensionPixelSize(R.dimen.suggested_spinner_footer_height);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        loadingFooter.setLayoutParams(params);
    }
    
    public void showLoadingFooter() {
        // The footer count is the only test for whether loadingFooter is present, so this holds
        // only while it is the list's sole footer. The footer is added as not selectable.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(loadingFooter, null, false);
        }
    }
    
    public void hideLoadingFooter() {
        if(listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(loadingFooter);
        }
    }

    /**
     * The screens' listener for more rows: told once the list has been scrolled to its last row.
     */
    public abstract static class ScrollListener implements SectionListViewScrollListener {

        public abstract void onLoadMore();

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // This fires on every scroll callback while the last row is in view, e.g. first 18, 2
            // visible and 20 in all gives 20 >= 20. An empty list is excluded because 0 + 0 >= 0
            // would otherwise hold.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                onLoadMore();
            }
        }
    }
}
