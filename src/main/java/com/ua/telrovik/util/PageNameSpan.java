package com.ua.telrovik.util;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;
import com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity;
import com.ua.telrovik.ui.ClickableNameSpan;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.PageTypeEnum;

/**
 * A page's name in a post's title: a tap fetches the page and opens it, as an athlete's page or a
 * brand's.
 */
class PageNameSpan extends ClickableNameSpan {

    private final PageManager pageManager;
    private final EntityRef<Page> pageRef;
    private final Context context;

    PageNameSpan(int normalColor, int pressedColor, PageManager pageManager, EntityRef<Page> pageRef, Context context) {
        super(normalColor, pressedColor);
        this.pageManager = pageManager;
        this.pageRef = pageRef;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        pageManager.fetchPage(pageRef, new FetchCallback<Page>() {
            @Override
            public void onFetched(Page page, UaException exception) {
                if (exception != null || page == null) {
                    UaLog.error("Could not open the page", exception);
                } else if (page.getPageType() == PageTypeEnum.PUBLIC_FIGURE) {
                    AthleteDashboardModalActivity.start(context, page);
                } else {
                    BrandDashboardModalActivity.start(context, page);
                }
            }
        });
    }
}
