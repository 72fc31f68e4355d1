/*
 * Feed-card body that shows a video thumbnail scaled to the screen width, together with a play
 * icon. init inflates the video layout and finds the thumbnail and icon views. bindVideo hides the
 * icon, starts an asynchronous Picasso load and passes a VideoLoadCallback that holds this view.
 * playIcon is package-visible, so classes in this package such as that callback can reach it.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.VideoFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.ImageTransform;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.activitystory.ActivityStory;

import javax.inject.Inject;

public class FeaturedFeedVideoView extends BaseFeedView {

    private ImageView videoImageView;
    ImageView playIcon;
    @Inject EventBus mEventBus;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // Any item other than a VideoFeedItem throws ClassCastException here.
        bindVideo(context, (VideoFeedItem) item);
    }

    public FeaturedFeedVideoView(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.featured_feed_view_video, this, true);

        videoImageView = (ImageView) findViewById(R.id.feed_video_imageview);
        playIcon = (ImageView) findViewById(R.id.icon_play);
    }

    public void bindVideo(Context context, VideoFeedItem video) {
        // The screen width is read on every bind and passed to ImageTransform along with true.
        final int width = DisplayUtils.getScreenWidth(context);

        // The icon is hidden at the start of every bind, and nothing in this class shows it again,
        // so showing it later depends on the load callback.
        playIcon.setVisibility(View.GONE);

        // The loading_video placeholder stays up until the thumbnail arrives; the callback is told
        // about this view when the load finishes.
        Picasso.with(context)
                .load(ActivityStoryUtils.getVideoThumbnailUrl(video.getStory()))
                .transform(new ImageTransform(width, true))
                .placeholder(R.drawable.loading_video)
                .into(videoImageView, new VideoLoadCallback(this));

        // A new VideoClickListener for this story replaces any earlier one.
        setClickable(true);
        setOnClickListener(createClickListener(video.getStory()));
    }

    private OnClickListener createClickListener(final ActivityStory story) {
        return new VideoClickListener(this, story);
    }
}
