/*
 * A feed header for the shop promotion nag whose only dynamic part is its close button.
 * populateHeaderView gives the button a listener that records an analytics event and then posts a
 * NagClickedEvent with the shop nag type on the eventBus field inherited from BaseHeaderView.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.zenvenix.place.Place;

public class FeedUaShopNagHeaderView extends BaseHeaderView {

    @InjectView(R.id.feed_view_uashop_nag_header_close_button) ImageView closeButton;

    public FeedUaShopNagHeaderView(Context context) {
        super(context);
    }

    public FeedUaShopNagHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedUaShopNagHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_uashop_nag_header;
    }

    @Override
    public void populateHeaderView(Context context, BaseFeedItem feedItem, boolean isMine, Place currentPlace) {
        // Each call replaces the previous listener, so a reused header tracks and posts once per
        // tap.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracked event carries the label shop_promo and is recorded before the nag
                // event is posted.
                BaseApplication.getInstance().trackEvent("tap_feed_nag_close",
                        AnalyticsManager.buildParams("label", "shop_promo"));
                eventBus.post(new NagClickedEvent(NagFeedItem.NagType.NAG_UASHOP));
            }
        });
    }
}
