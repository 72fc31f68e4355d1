/*
 * Renders the body of a workout feed item. populateBodyView reads the item's activity story, shows
 * the workout notes with the place name appended, and fills a horizontal list with the story's
 * attachments. Each section is hidden when it has no content. updatePlaceText builds the combined
 * text and attaches a clickable span that covers only the place name, styled through
 * getPlaceClickableSpan.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;
import com.ua.telrovik.logworkout.adapter.MediaThumbnailAdapter;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.internal.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.place.Place;

import it.sephiroth.android.library.widget.HListView;

public class WorkoutDetailsFeedView extends BaseFeedView<WorkoutFeedItem> {

    @InjectView(R.id.workout_feed_thumbnail_list_view) HListView mediaThumbnailListView;
    @InjectView(R.id.workout_feed_post_text) TextView statusText;

    private Place selectedPlace;
    /**
     * The spannable form of statusText's current text, refreshed every time updatePlaceText sets
     * new text.
     */
    private Spannable placeTextSpannable;
    private MediaThumbnailAdapter thumbnailAdapter;
    /**
     * Created only when a bound story has a place and kept afterwards, so a later bind without a
     * place reuses the earlier span object.
     */
    private ClickableSpan placeClickableSpan;

    public WorkoutDetailsFeedView(Context context) {
        super(context);
    }

    public WorkoutDetailsFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkoutDetailsFeedView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.workout_feed_post;
    }

    @Override
    public void populateBodyView(Context context, WorkoutFeedItem feedItem) {
        // Show the notes of the workout if they exist (or hide them if they do not)
        if (feedItem != null) {
            ActivityStory activityStory = feedItem.getActivityStory();
            // Assumes the story's object is a workout object. Any other type makes this cast throw
            // ClassCastException.
            ActivityStoryWorkoutObject actWorkoutObject = (ActivityStoryWorkoutObject) activityStory.getObject();

            if (!StringUtils.isEmpty(actWorkoutObject.getNotes())) {
                statusText.setVisibility(View.VISIBLE);
                Place workoutPlace = activityStory.getPlace();
                // Stored even when null, so a story without a place clears any previously selected
                // place.
                selectedPlace = workoutPlace;
                if (workoutPlace != null) {
                    placeClickableSpan = getPlaceClickableSpan();
                }
                updatePlaceText(actWorkoutObject.getNotes(), selectedPlace);
            } else {
                statusText.setVisibility(View.GONE);
            }

            // if there are attachments, use the adapter and show the HList
            if (activityStory.getAttachmentCount() > 0) {
                mediaThumbnailListView.setVisibility(View.VISIBLE);
                // A fresh adapter is made on every bind, so thumbnails from a previously bound
                // item are not carried over.
                thumbnailAdapter = new MediaThumbnailAdapter(context);
                mediaThumbnailListView.setAdapter(thumbnailAdapter);

                for (int i = 0; i < activityStory.getAttachmentCount(); i++) {
                    Attachment attachment = activityStory.getAttachment(i);
                    // Null attachments are skipped, so the list can hold fewer entries than
                    // getAttachmentCount reports.
                    if (attachment != null) {
                        thumbnailAdapter.addAttachment(attachment);
                    }
                }
            } else {
                mediaThumbnailListView.setVisibility(View.GONE);
            }
        }
    }


    private void updatePlaceText(final String notes, final Place place) {
        String placePrefix = BaseApplication.getResourceString(R.string.place_prefix_text);
        // With no place, nothing is appended and the text is just the notes.
        String placeText = (place == null) ? "" : placePrefix + place.getName();
        statusText.setText(notes + placeText, TextView.BufferType.SPANNABLE);
        placeTextSpannable = (Spannable) statusText.getText();

        // With no place, any span on the new text is removed instead of a new one being added.
        if (placeText.isEmpty()) {
            placeTextSpannable.removeSpan(placeClickableSpan);
        } else {
            int endIndex = statusText.getText().length();
            // The span starts after the prefix, so it covers only the place name. For example, 3
            // characters of notes, a 4-character prefix and the name "Park" give a length of 11
            // and a start of 11 - 8 + 4 = 7, so the span runs over "Park".
            int startIndex = endIndex - placeText.length() + placePrefix.length();
            // Clamps the start so that setSpan never gets a negative index.
            startIndex = (startIndex < 0)? 0 : startIndex;
            // apply the spannable to the place portion of the text
            placeTextSpannable.setSpan(placeClickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private ClickableSpan getPlaceClickableSpan() {
        // The click handler is empty. Overriding updateDrawState replaces the default link styling
        // with a typeface from FontUtils and black text.
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // removes underline
                Typeface typeface = FontUtils.getTypeface(getContext(), "");
                ds.setTypeface(typeface);
                ds.setColor(getContext().getResources().getColor(R.color.black));
            }
        };
    }
}
