/*
 * A feed footer for the post-details screen that differs from FeedFooterView only in the layout it
 * supplies.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.R;

public class PostDetailsFooterView extends FeedFooterView {
    public PostDetailsFooterView(Context context) {
        super(context);
    }

    public PostDetailsFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostDetailsFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        // The layout resource that FeedFooterView is handed through this override.
        return R.layout.post_details_item_footer;
    }
}
