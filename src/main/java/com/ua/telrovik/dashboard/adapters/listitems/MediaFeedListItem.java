/*
 * Feed row for a media post. bindContentView stores the FeedMediaView body under
 * FEED_BODY_KEY_TAG, and bindItemView binds the media item into it. When the item is a fake
 * workout, the body and its workout data layout are disabled and the content click listener
 * becomes null.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.MediaFeedItem;
import com.ua.telrovik.dashboard.views.FeedMediaView;

public class MediaFeedListItem extends BaseFeedListItem<MediaFeedItem> {

    public MediaFeedListItem(MediaFeedItem mediaItem) {
        this.item = mediaItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_media;
    }

    @Override
    public int getViewType() {
        return FeedType.MEDIA_FEED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected void bindContentView(View convertView) {
        MediaHolder holder = new MediaHolder();
        holder.body = (FeedMediaView) convertView.findViewById(R.id.feed_item_body);
        convertView.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        MediaHolder holder = (MediaHolder) convertView.getTag(R.id.FEED_BODY_KEY_TAG);
        // The enabled state is set on every bind, because a recycled view may last have shown a
        // real workout, or the reverse.
        holder.body.setEnabled(!item.isFakeWorkout());
        holder.body.findViewById(R.id.feed_item_workout_data_layout).setEnabled(!item.isFakeWorkout());
        // This passes the result of the override below, so fake workouts hand the body a null
        // listener.
        holder.body.setParentOnClickListener(getContentClickListener());
        holder.body.bindMediaItem(context, item);
    }

    @Override
    protected View.OnClickListener getContentClickListener() {
        // Returns null for fake workouts, so they get no content tap action. Other items use the
        // base class listener.
        return item.isFakeWorkout() ? null : super.getContentClickListener();
    }
}
