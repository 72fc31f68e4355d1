/*
 * Strip under a feed item that names the site a story came from and lets the user open that site.
 * Every constructor calls initView, which injects mEventBus and then inflates the attribution
 * layout. bind shows or hides the strip according to the story's object type and source, and
 * routes clicks on the site name to an AttributionClickListener that holds this view. openSource
 * does not open the URL itself; it posts an OpenUrlEvent on the bus for a subscriber to handle.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.OpenUrlEvent;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.zenvenix.Source;

import javax.inject.Inject;

public class FeedAttributionView extends LinearLayout {

    @Inject EventBus mEventBus;
    protected TextView sourceText;
    protected ImageView icons;
    /**
     * Holds the source of the last bound story so that openSource can read its URL later; it is
     * null until bind runs.
     */
    protected Source source;

    public FeedAttributionView(Context context) {
        super(context);
        initView(context);
    }

    public FeedAttributionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedAttributionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Injection comes before inflation, so mEventBus is set on all three constructor paths.
        BaseApplication.inject(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feed_item_attribution, this, true);

        sourceText = (TextView) findViewById(R.id.attribution_source_text);
        icons = (ImageView) findViewById(R.id.attribution_icons);
    }

    public void bind(BaseFeedItem itemStory) {
        source = itemStory.getStory().getSource();

        com.ua.zenvenix.activitystory.ActivityStoryObject.Type storyType = itemStory.getStory().getObject().getType();
        // When the story is not linkable, the whole strip is hidden and the site name and icons
        // are left untouched.
        if (ActivityStoryUtils.isLinkableStory(storyType, source)) {
            setVisibility(View.VISIBLE);
            sourceText.setText(source.getSiteName());
            sourceText.setOnClickListener(new AttributionClickListener(this));

            // MapMy* source, show icons
            if (source.getSiteName().toLowerCase().contains("mapmy")) {
                icons.setVisibility(View.VISIBLE);
            } else {
                icons.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    protected void openSource() {
        // Nothing happens if bind has not run yet or if the source has no URL.
        if (source != null && source.getUrl() != null) {
            mEventBus.post(new OpenUrlEvent(source.getUrl()));
        }
    }

}
