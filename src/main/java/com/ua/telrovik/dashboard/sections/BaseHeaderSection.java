/*
 * A header section that holds one header item, with an injected event bus and a settable top
 * margin; subclasses supply the view holder setup, the view update and the bottom margin.
 */
package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.views.HeaderSectionType;
import com.ua.telrovik.otto.EventBus;

import javax.inject.Inject;

/**
 * A generic header section created for the simple case when you have a singular Header and single Item.
 * For example, see {@link FeedHeaderSection} for usage.
 */
public abstract class BaseHeaderSection<HEADER_ITEM, VIEW_HOLDER> extends DashboardHeaderSection<VIEW_HOLDER> {

    @Inject EventBus mEventBus;

    protected HEADER_ITEM mHeaderItem;
    protected int mTopMargin;

    /**
     * Injection runs inside the constructor, so BaseApplication.getInstance() must already return
     * an application with an object graph. mEventBus is set before the constructor returns, while
     * mView stays null until createSection runs.
     */
    public BaseHeaderSection(HEADER_ITEM headerItem) {
        super(BaseApplication.getInstance().getApplicationContext());
        BaseApplication getInstance = BaseApplication.getInstance();
        getInstance.getObjectGraph().inject(this);
        mHeaderItem = headerItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dashboard_list_feed_header;
    }

    public View getView(){
        return mView;
    }

    public HEADER_ITEM getItem() {
        return mHeaderItem;
    }

    @Override
    public HeaderSectionType getHeaderSectionType() {
        return HeaderSectionType.FEED_HEADER;
    }

    public int getTopMargin() { return mTopMargin; }

    public void setTopMargin(int topMargin) {
        mTopMargin = topMargin;
    }

    public abstract int getBottomMargin();
}
