package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.PhotoFeedItem;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.dashboard.model.VideoFeedItem;
import com.ua.telrovik.dashboard.views.FeaturedFeedPhotoView;
import com.ua.telrovik.dashboard.views.FeaturedFeedStatusView;
import com.ua.telrovik.dashboard.views.FeaturedFeedVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The featured strip's tiles: a photo, a video or a status each, as the featured post is.
 */
public class FeaturedFeedAdapter extends BaseAdapter {

    private static final int PHOTO = 0;
    private static final int VIDEO = 1;
    private static final int STATUS = 2;
    private static final int OTHER = 3;

    private final Context context;
    private final List<BaseFeedItem> items = new ArrayList<BaseFeedItem>();

    public FeaturedFeedAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<BaseFeedItem> featuredItems) {
        items.clear();
        items.addAll(featuredItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseFeedItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        BaseFeedItem item = items.get(position);
        return item instanceof PhotoFeedItem ? PHOTO : item instanceof VideoFeedItem ? VIDEO
                : item instanceof StatusFeedItem ? STATUS : OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseFeedItem item = items.get(position);
        switch (getItemViewType(position)) {
            case PHOTO:
                FeaturedFeedPhotoView photoView = convertView != null
                        ? (FeaturedFeedPhotoView) convertView : new FeaturedFeedPhotoView(context);
                photoView.bindPhoto(context, (PhotoFeedItem) item);
                return photoView;
            case VIDEO:
                FeaturedFeedVideoView videoView = convertView != null
                        ? (FeaturedFeedVideoView) convertView : new FeaturedFeedVideoView(context);
                videoView.bindVideo(context, (VideoFeedItem) item);
                return videoView;
            case STATUS:
                FeaturedFeedStatusView statusView = convertView != null
                        ? (FeaturedFeedStatusView) convertView : new FeaturedFeedStatusView(context);
                statusView.bindStatus(context, (StatusFeedItem) item);
                return statusView;
            default:
                return convertView != null ? convertView : new View(context);
        }
    }
}
