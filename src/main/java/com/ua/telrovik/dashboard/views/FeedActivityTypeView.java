/*
 * A light grey strip that shows a feed story's activity type name, or hides itself when the story
 * has no activity type link. Every constructor runs init, which injects the parser and manager,
 * inflates the layout into this view and binds the value text view. setActivityType decides
 * visibility from the story's object and delegates the display name to ActivityStoryUtils with the
 * injected parser.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitytype.ActivityTypeManager;
import com.ua.zenvenix.internal.ApiTransferObject;

import javax.inject.Inject;

/**
 * Shows the activity type of an activity story.
 */
public class FeedActivityTypeView extends LinearLayout {

    @InjectView(R.id.feed_activity_type_value) TextView value;

    @Inject ILogWorkoutParser workoutParser;
    @Inject ActivityTypeManager activityTypeManager;

    public FeedActivityTypeView(Context context) {
        super(context);
        init();
    }

    public FeedActivityTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedActivityTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Injection and binding both finish inside construction, so workoutParser and value are
        // set before any setActivityType call.
        BaseApplication.inject(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.feed_activity_type_view, this, true);
        ButterKnife.inject(this, view);
        setBackgroundColor(getResources().getColor(R.color.ua_pale_grey));
    }

    /**
     * Sets the activity type from the specified {@link ActivityStory}.
     * <p/>
     * The displayed value will be parsed using the ILogWorkoutParser.
     * @param activityStory an ActivityStory object.
     */
    public void setActivityType(ActivityStory activityStory) {
        // All three must hold: the story has an object, it is an ApiTransferObject, and it carries
        // an activity_type link. Otherwise the view is hidden and keeps its old text.
        // activityStory itself must not be null.
        if (activityStory.getObject() != null && activityStory.getObject() instanceof ApiTransferObject
                && ((ApiTransferObject) activityStory.getObject()).getLink("activity_type") != null) {
            value.setText(ActivityStoryUtils.determineActivityTypeDisplayName(getContext(), activityStory, workoutParser));
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
