/*
 * Reuses the dashboard's last-workout card as a bare summary. Each constructor runs init, which
 * injects dependencies and then hides the edit and history buttons, today's workouts and the
 * module spacing, drops the bottom spacer and flattens the card elevation. getTitle returns an
 * empty title.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.modules.dashboard.LastWorkoutModule;

public class WorkoutSummaryModule extends LastWorkoutModule {

    public WorkoutSummaryModule(Context context) {
        super(context);
        init();
    }

    public WorkoutSummaryModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkoutSummaryModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    @Override
    protected String getTitle() {
        return "";
    }

    public void init() {
        BaseApplication.inject(this);
        this.setAddBottomModuleSpacer(false);
        this.setCardElevation(0.0f);
        editWorkoutButton.setVisibility(View.GONE);
        viewWorkoutHistoryButton.setVisibility(View.GONE);
        todaysWorkouts.setVisibility(View.GONE);
        moduleSpacing.setVisibility(View.GONE);
    }
}
