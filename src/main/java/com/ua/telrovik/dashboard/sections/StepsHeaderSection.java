/*
 * Renders the steps header on the dashboard: a title, a share button and a collapse indicator,
 * inflated from its own layout. setupHolders finds the views once and wires the inner-container
 * and share click listeners. updateView then applies the item's share and collapse flags to them.
 * The setters change the item and redraw through the stored holder, and createCopy builds a sticky
 * duplicate that shares the same item.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.StepsHeaderItem;
import com.ua.telrovik.dashboard.views.HeaderSectionType;
import com.ua.telrovik.ui.widget.TextView;

public class StepsHeaderSection extends BaseHeaderSection<StepsHeaderItem, StepsHeaderHolder> {

    public StepsHeaderSection(StepsHeaderItem headerItem) {
        super(headerItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dashboard_list_steps_header;
    }

    @Override
    protected StepsHeaderHolder setupHolders(Context context, View view) {
        StepsHeaderHolder holder = new StepsHeaderHolder(this);

        holder.container = (FrameLayout)view.findViewById(R.id.layout_container);
        holder.innerContainer = view.findViewById(R.id.header_inner_container);
        // Set for every header here; updateView removes it again when the item is not collapsible.
        holder.innerContainer.setOnClickListener(new HeaderInnerClickListener(this));
        holder.titleView = (TextView)view.findViewById(R.id.header_title_view);
        holder.collapseIndicator = (ImageView)view.findViewById(R.id.collapse_indicator);

        holder.shareButton = (ImageView) view.findViewById(R.id.header_actigraphy_share);
        holder.shareButton.setOnClickListener(new ShareClickListener(this));
        return holder;
    }

    @Override
    protected void updateView(StepsHeaderHolder holder) {
        holder.titleView.setText(mHeaderItem.getTitle());

        if (mHeaderItem.isShareHidden()) {
            holder.shareButton.setVisibility(View.GONE);
        } else {
            holder.shareButton.setVisibility(View.VISIBLE);
            // The button stays visible but is enabled exactly when the item says sharing is
            // enabled.
            if (mHeaderItem.isShareEnabled()) {
                holder.shareButton.setEnabled(true);
            } else {
                holder.shareButton.setEnabled(false);
            }
        }

        if (mHeaderItem.isCollapsible()) {
            if (mHeaderItem.isCollapsed()) {
                holder.collapseIndicator.setBackgroundResource(R.drawable.ic_action_expand);
            } else {
                holder.collapseIndicator.setBackgroundResource(R.drawable.ic_action_collapse);
            }
        } else {
            // A non-collapsible header hides the indicator and drops the tap handler, so tapping
            // the inner container does nothing.
            holder.collapseIndicator.setVisibility(View.GONE);
            holder.innerContainer.setOnClickListener(null);
        }
    }

    /**
     * 设置步
     */
    public void setSteps(int steps) {
        // Only stores the count on the item; unlike the two setters below, it does not call
        // updateView.
        mHeaderItem.setSteps(steps);
    }

    public void setShareButtonState(boolean hideShareIcon, boolean shareEnable) {
        mHeaderItem.setShareHidden(hideShareIcon);
        mHeaderItem.setShareEnabled(shareEnable);
        // Redraws at once through mViewHolder, the holder stored for this section.
        updateView(mViewHolder);
    }

    public void setActigraphySectionCollapsed(boolean collapsed) {
        mHeaderItem.setCollapsed(collapsed);
        updateView(mViewHolder);
    }

    @Override
    public int getBottomMargin() {
        // Pixel size of the header-height dimension, read from the application's resources on each
        // call.
        return BaseApplication.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);
    }

    @Override
    public HeaderSectionType getHeaderSectionType() {
        return HeaderSectionType.STEP_HEADER;
    }

    public StepsHeaderSection createCopy(ViewGroup parent) {
        // The copy gets the same item object, so share and collapse changes made through the
        // original are read by the copy on its next updateView.
        StepsHeaderSection copy = new StepsHeaderSection(mHeaderItem);
        copy.createSection(parent);
        StepsHeaderHolder holder = copy.getViewHolder();
        // Only the copy gets this background.
        holder.container.setBackgroundResource(R.color.feed_sticky_header_divider);
        return copy;
    }
}
