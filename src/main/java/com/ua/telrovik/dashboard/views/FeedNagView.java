/*
 * Feed card for a nag item, showing a title, body text, an action button and a close button.
 * During construction the view asks BaseApplication to inject it, which is how the @Inject
 * EventBus gets its value. It then inflates its layout and caches the child views. bindItem later
 * fills the texts from a NagFeedItem and wires both click listeners, so it depends on construction
 * having already found those children.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

public class FeedNagView extends LinearLayout {

    private TextView titleText;
    private TextView bodyText;
    private TextView buttonText;
    private FrameLayout buttonContainer;
    private ImageButton closeButton;

    /**
     * Package-visible so FeedNagView$$InjectAdapter, in the same package, can assign it.
     */
    @Inject EventBus mEventBus;

    public FeedNagView(Context context) {
        super(context);
        initView(context);
    }

    public FeedNagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedNagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        BaseApplication.inject(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_item_nag, this, true);
        titleText = (TextView) findViewById(R.id.nag_title);
        bodyText = (TextView) findViewById(R.id.nag_text);
        buttonText = (TextView) findViewById(R.id.nag_button);
        buttonContainer = (FrameLayout) findViewById(R.id.nag_button_container);
        closeButton = (ImageButton) findViewById(R.id.close_button);
    }

    /**
     * Each call installs new listeners that replace those of any item bound earlier, so a reused
     * view acts only on the latest item.
     */
    public void bindItem(Context context, NagFeedItem item) {
        titleText.setText(item.getTitle());
        bodyText.setText(item.getBody());
        buttonText.setText(item.getButtonText());
        buttonContainer.setOnClickListener(new NagButtonClickListener(this, item, context));
        closeButton.setOnClickListener(new NagCloseClickListener(this));
    }

}
