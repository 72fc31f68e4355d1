/*
 * Shows a feed card that points the user toward a shop download. init inflates the body layout
 * into this view and binds the download button through ButterKnife. populateBodyView then wires
 * the button's click, which records an analytics event, posts a NagClickedEvent on the application
 * event bus and opens a VIEW intent. The bound feed item itself is not read.
 */
package com.ua.telrovik.dashboard.views;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;
import com.ua.telrovik.dashboard.model.UaShopNagFeedItem;
import com.ua.telrovik.ui.widget.Button;

public class FeedUaShopNagView extends BaseFeedView<UaShopNagFeedItem> {

    @InjectView(R.id.feed_view_uashop_nag_download_button) Button downloadButton;

    public FeedUaShopNagView(Context context) {
        super(context);
    }

    public FeedUaShopNagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedUaShopNagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // The body layout has to be inflated into this view before ButterKnife.inject runs,
        // otherwise the required download button id cannot be found.
        ButterKnife.inject(this, inflate(context, R.layout.feed_view_uashop_nag_body, this));
    }

    @Override
    public void populateBodyView(Context context, UaShopNagFeedItem feedItem) {
        // A new listener replaces the previous one each time the view is bound, so rebinding never
        // stacks click handlers.
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().trackEvent("", AnalyticsManager.buildParams("label", "shop_promo"));

                BaseApplication.getInstance().getEventBus().post(new NagClickedEvent(NagType.NAG_UASHOP));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                // The activity is started from the application context rather than an Activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().getApplicationContext().startActivity(intent);
            }
        });
    }
}
