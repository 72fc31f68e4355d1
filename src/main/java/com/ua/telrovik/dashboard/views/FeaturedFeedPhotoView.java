/*
 * Feed-card body that shows a story's photo, or the story's status text when the story has no
 * photo URL. The constructor fills mEventBus from the application object graph. init inflates the
 * photo body layout and finds the image and text views that bindPhoto switches between.
 * populateBodyView narrows the generic feed item to PhotoFeedItem and hands it to bindPhoto, which
 * also makes the whole card clickable through a PhotoClickListener for the story.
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
import com.ua.telrovik.dashboard.model.PhotoFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.text.MentionTextUtils;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;

import javax.inject.Inject;

public class FeaturedFeedPhotoView extends BaseFeedView {

    private ImageView photoImageView;
    private TextView messageTextView;
    private int imageWidth;
    @Inject EventBus mEventBus;

    @Override
    public void populateBodyView(Context context, BaseFeedItem item) {
        // The cast throws ClassCastException for any other item type, so this view must only be
        // paired with PhotoFeedItem.
        bindPhoto(context, (PhotoFeedItem) item);
    }


    public FeaturedFeedPhotoView(final Context context) {
        super(context);
        // Injection runs only after super(context) returns, so mEventBus is still null during
        // anything the supertype constructor does.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.featured_feed_view_photo_body, this, true);

        photoImageView = (ImageView) findViewById(R.id.feed_photo_imageview);
        messageTextView = (TextView) findViewById(R.id.feed_message_textview);
        imageWidth = DisplayUtils.getScreenWidth(context);
    }

    public void bindPhoto(Context context, PhotoFeedItem photo) {
        // The story object is cast to ActivityStoryStatusObject whatever the branch, but its text
        // is read only when there is no photo.
        ActivityStoryStatusObject object = (ActivityStoryStatusObject) photo.getStory().getObject();
        // Each branch sets the visibility of both views, so binding the same view again never
        // leaves the previous item's image or text showing.
        if (ActivityStoryUtils.getPhotoUrl(photo.getStory()) == null) { // No photo, fall back to the status text
            photoImageView.setVisibility(View.GONE);
            messageTextView.setVisibility(View.VISIBLE);
            // A null status text becomes an empty string before it reaches
            // MentionTextUtils.formatText.
            String object_text = object.getText() != null ? object.getText() : "";
            messageTextView.setText(MentionTextUtils.formatText(context, object_text));
        } else {
            messageTextView.setVisibility(View.GONE);
            photoImageView.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously and shows the loading_photo placeholder until
            // it arrives; the URL is looked up again here instead of reusing the value from the
            // check above.
            Picasso.with(context)
                    .load(ActivityStoryUtils.getPhotoUrl(photo.getStory()))
                    .placeholder(R.drawable.loading_photo)
                    .into(photoImageView);
        }
        // The card is made clickable in both branches; every bind replaces the listener with a new
        // one tied to this item's story.
        setClickable(true);
        setOnClickListener(createClickListener(photo.getStory()));
    }

    private OnClickListener createClickListener(final ActivityStory story) {
        return new PhotoClickListener(this, story);
    }

}
