/*
 * A feed header that shows either a single title or a row of feed tabs, chosen by the header
 * item's multipleFeeds flag. createCopy builds a second, separately inflated section over the same
 * header item, with a sticky-header background. updateTopMarginWithoutSteps stores the status bar
 * height as the item's top margin.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.FeedHeaderItem;
import com.ua.telrovik.dashboard.views.HeaderSectionType;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.ToggleButton;
import com.ua.telrovik.util.DisplayUtils;

public class FeedHeaderSection extends BaseHeaderSection<FeedHeaderItem, FeedHolder> {

    public FeedHeaderSection(FeedHeaderItem headerItem) {
        super(headerItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dashboard_list_feed_header;
    }

    @Override
    protected FeedHolder setupHolders(Context context, View view) {
        FeedHolder viewHolder = new FeedHolder(this);
        viewHolder.container = (FrameLayout) view.findViewById(R.id.layout_container);
        viewHolder.titleView = (TextView) view.findViewById(R.id.header_title_view);
        viewHolder.feedTabs = (LinearLayout) view.findViewById(R.id.header_multiple_feed_tabs);
        // The holder's tab array must have room for at least three buttons; these ids fill slots 0
        // to 2.
        viewHolder.feedTabButtons[0] = (ToggleButton) view.findViewById(R.id.feed_tab1);
        viewHolder.feedTabButtons[1] = (ToggleButton) view.findViewById(R.id.feed_tab2);
        viewHolder.feedTabButtons[2] = (ToggleButton) view.findViewById(R.id.feed_tab3);
        return viewHolder;
    }

    @Override
    protected void updateView(FeedHolder viewHolder) {
        // In the tabs case only visibility changes; the title text is set only when there is a
        // single feed.
        if (mHeaderItem.multipleFeeds) {
            // Tabs for multiple feeds.
            viewHolder.feedTabs.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            // Only one feed, so just the title.
            viewHolder.feedTabs.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(mHeaderItem.getTitle());
        }
    }

    public FeedHeaderSection createCopy(ViewGroup parent) {
        // The copy shares this section's header item object, so changes to the item, such as its
        // top margin, appear in both sections.
        FeedHeaderSection copy = new FeedHeaderSection(mHeaderItem);
        copy.createSection(parent);

        // Set the custom background for the sticky header.
        FeedHolder holder = copy.getViewHolder();
        // The background is set after createSection because the holder's container exists only
        // once the copy has been inflated.
        holder.container.setBackgroundResource(R.color.feed_sticky_header_divider);

        return copy;
    }

    @Override
    public int getBottomMargin() { return 0; }

    public int updateTopMarginWithoutSteps() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(BaseApplication.getInstance().getApplicationContext());
        // Writes the item's topMargin, not this section's mTopMargin; with a 24 px status bar, 24
        // is both stored and returned.
        mHeaderItem.topMargin = statusBarHeight;
        return mHeaderItem.topMargin;
    }

    @Override
    public HeaderSectionType getHeaderSectionType() {
        return HeaderSectionType.FEED_HEADER;
    }
}
