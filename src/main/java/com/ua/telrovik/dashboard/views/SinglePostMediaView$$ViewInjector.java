/*
 * Binds SinglePostMediaView's view fields to the children of its inflated layout. inject looks up
 * each id through the ButterKnife Finder, casts the result to the field's type and stores it on
 * the target. It also routes clicks on two of those children to the same toggle method. reset
 * nulls every field that inject set, and inject must run after the layout exists and before the
 * view reads these fields.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.WorkoutDataLayout;
import com.ua.telrovik.feed.views.WorkoutScoreView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.ui.widget.TextView;

public class SinglePostMediaView$$ViewInjector {
    /**
     * source is whatever the Finder searches, usually the view itself; target is final so the
     * anonymous listeners below can reach it.
     */
    public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.SinglePostMediaView target, Object source) {
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the field in that failure. A layout lacking any of these ids therefore cannot
        // be bound at all.
        target.feedProcessingTextView = (TextView) finder.findRequiredView(source, R.id.feed_media_processing_text, "field 'feedProcessingTextView'");
        target.loadingSpinner = (ProgressBar) finder.findRequiredView(source, R.id.feed_media_progress_spinner, "field 'loadingSpinner'");
        target.playIcon = (ImageView) finder.findRequiredView(source, R.id.feed_video_icon_play, "field 'playIcon'");
        target.topCaptionTextView = (MentionTextView) finder.findRequiredView(source, R.id.top_media_caption_textview, "field 'topCaptionTextView'");
        target.workoutDataLayout = (WorkoutDataLayout) finder.findRequiredView(source, R.id.feed_item_workout_data_layout, "field 'workoutDataLayout'");
        target.workoutSecondaryDataLayout = (WorkoutDataLayout) finder.findRequiredView(source, R.id.feed_item_workout_secondary_data_layout, "field 'workoutSecondaryDataLayout'");
        // No cast here, because the field is declared as a plain View.
        target.workoutDataDivider = finder.findRequiredView(source, R.id.feed_item_workout_data_divider, "field 'workoutDataDivider'");
        target.workoutScoreView = (WorkoutScoreView) finder.findRequiredView(source, R.id.feed_item_workout_score_container, "field 'workoutScoreView'");
        // Reused for the two children that need both a field and a click listener.
        View view;
        // The description names both the field and the method, so a failure message points at both
        // uses of this id.
        view = finder.findRequiredView(source, R.id.feed_item_workout_sport_data_layout, "field 'workoutSportDataLayout' and method 'onLessMoreClicked'");
        target.workoutSportDataLayout = (RelativeLayout) view;
        // Clicks on the sport data row and on the less/more button both call onLessMoreClicked, so
        // either one toggles the stats container.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onLessMoreClicked();
                    }

                }

        );
        target.workoutStatContainer = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_sport_stats_container, "field 'workoutStatContainer'");
        // Same pattern as the sport data row: store the view, then attach the shared toggle.
        view = finder.findRequiredView(source, R.id.feed_item_workout_less_more_button, "field 'lessMoreButton' and method 'onLessMoreClicked'");
        target.lessMoreButton = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onLessMoreClicked();
                    }

                }

        );
        target.feedMediaListFooter = (LinearLayout) finder.findRequiredView(source, R.id.feed_media_list_footer, "field 'feedMediaListFooter'");
        target.activityTypeView = (FeedActivityTypeView) finder.findRequiredView(source, R.id.feed_activity_type, "field 'activityTypeView'");
        target.feedMediaFirstImageContainer = (RelativeLayout) finder.findRequiredView(source, R.id.feed_media_first_image_container, "field 'feedMediaFirstImageContainer'");
        target.singleImage = (ImageView) finder.findRequiredView(source, R.id.single_image, "field 'singleImage'");
    }

    /**
     * Only the fields are cleared; the two click listeners stay on their child views.
     */
    public static void reset(com.ua.telrovik.dashboard.views.SinglePostMediaView target) {
        target.feedProcessingTextView = null;
        target.loadingSpinner = null;
        target.playIcon = null;
        target.topCaptionTextView = null;
        target.workoutDataLayout = null;
        target.workoutSecondaryDataLayout = null;
        target.workoutDataDivider = null;
        target.workoutScoreView = null;
        target.workoutSportDataLayout = null;
        target.workoutStatContainer = null;
        target.lessMoreButton = null;
        target.feedMediaListFooter = null;
        target.activityTypeView = null;
        target.feedMediaFirstImageContainer = null;
        target.singleImage = null;
    }
}
