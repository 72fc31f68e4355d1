package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ua.telrovik.R;

/**
 * The header view for the feed nag item.
 */
public class FeedNagHeaderView extends LinearLayout {

    /**
     * Instantiate our view with a context.
     * @param context to create our view with.
     */
    public FeedNagHeaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Instantiate our view with a context and set of attributes.
     * @param context to create our view with.
     * @param attrs set to initialize view with.
     */
    public FeedNagHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Instantiate our view with a context, set of attributes and default style attribute.
     * @param context to create our view with.
     * @param attrs set to initialize with.
     * @param defStyle to use for base view attributes.
     */
    public FeedNagHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors share this so every inflation path builds the same children. With
     * attachToRoot true, the layout's content is added directly under this LinearLayout.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only inflates and keeps no child references; the header's content is fixed by the layout
        // alone.
        inflater.inflate(R.layout.feed_item_nag_header, this, true);
    }
}
