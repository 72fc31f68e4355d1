/*
 * Binds FeedMediaView's view fields to the views inside its inflated layout and wires the
 * less/more button to toggleBasketballStats. inject looks up each id in source and casts the view
 * to the field's type. reset clears the same thirteen references so the target no longer holds its
 * views.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.ui.widget.TextView;

public class FeedMediaView$$ViewInjector
{
    /**
     * findRequiredView throws when an id is missing from source, and its message names the field
     * from the description string; a view of the wrong class fails the cast with
     * ClassCastException instead.
     */
    public static void inject(ButterKnife.Finder finder, final FeedMediaView target, Object source) {
        target.mFeedProcessingTextView = (TextView) finder.findRequiredView(source, R.id.feed_video_processing_text, "field 'mFeedProcessingTextView'");
        target.mLoadingSpinner = (ProgressBar) finder.findRequiredView(source, R.id.feed_media_progress_spinner, "field 'mLoadingSpinner'");
        target.mImageView = (ImageView) finder.findRequiredView(source, R.id.feed_media_imageview, "field 'mImageView'");
        target.mPlayIcon = (ImageView) finder.findRequiredView(source, R.id.feed_video_icon_play, "field 'mPlayIcon'");
        target.mTopCaptionTextView = (MentionTextView) finder.findRequiredView(source, R.id.top_media_caption_textview, "field 'mTopCaptionTextView'");
        target.mWorkoutDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_data_layout, "field 'mWorkoutDataLayout'");
        target.mWorkoutSecondaryDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_secondary_data_layout, "field 'mWorkoutSecondaryDataLayout'");
        target.mWorkoutBasketballDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_basketball_data_layout, "field 'mWorkoutBasketballDataLayout'");
        target.mBasketballStatContainer = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_basketball_stats_container, "field 'mBasketballStatContainer'");
        target.mBasketBallFirstScoreContainer = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_basketball_first_team_score, "field 'mBasketBallFirstScoreContainer'");
        target.mBasketballSecondScoreContainer = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_basketball_second_team_score, "field 'mBasketballSecondScoreContainer'");
        target.mBasketballScoreContainer = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_basketball_score_container, "field 'mBasketballScoreContainer'");
        View view;
        // This lookup both fills the field and registers the click handler, so the description
        // names both.
        view = finder.findRequiredView(source, R.id.feed_item_workout_basketball_less_more_button, "field 'mBasketballLessMoreButton' and method 'onLessMoreClicked'");
        target.mBasketballLessMoreButton = (Button) view;
        // The debouncing listener ignores further clicks until its re-enable, posted to the main
        // thread, has run, so rapid repeated taps are not each delivered as a toggle.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.toggleBasketballStats();
                }
            });
    }

    /**
     * Only the field references are cleared and the click listener stays on the button view; code
     * that can run later, such as the heart-rate callback, must check these fields for null.
     */
    public static void reset(FeedMediaView target) {
        target.mFeedProcessingTextView = null;
        target.mLoadingSpinner = null;
        target.mImageView = null;
        target.mPlayIcon = null;
        target.mTopCaptionTextView = null;
        target.mWorkoutDataLayout = null;
        target.mWorkoutSecondaryDataLayout = null;
        target.mWorkoutBasketballDataLayout = null;
        target.mBasketballStatContainer = null;
        target.mBasketBallFirstScoreContainer = null;
        target.mBasketballSecondScoreContainer = null;
        target.mBasketballScoreContainer = null;
        target.mBasketballLessMoreButton = null;
    }
}
