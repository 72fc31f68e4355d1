/*
 * Binds four goal-screen views and wires four click handlers to the activity's methods, after the
 * base activity's views are bound. The save button, bed time and wake time views are stored in
 * fields and also forward clicks to saveGoal, setBedTime and setWakeTime. The duration view is
 * only stored, and the learn-more view gets a click handler but no field. reset nulls the four
 * fields but leaves the listeners on the views.
 */
package com.ua.telrovik.dash.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class SleepGoalsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SleepGoalsActivity target, Object source)
    {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        // One local is reused for each view so it can be cast into a field and also given a
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.goal_setting_save_button, "field 'saveButton' and method 'saveGoal'");
        target.saveButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.saveGoal(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.bed_time_goal, "field 'bedTimeGoal' and method 'setBedTime'");
        target.bedTimeGoal = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.setBedTime(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.wake_time_goal, "field 'wakeTimeGoal' and method 'setWakeTime'");
        target.wakeTimeGoal = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.setWakeTime(clickedView);
            }
        });
        target.durationGoal = (TextView) finder.findRequiredView(source, R.id.duration_goal, "field 'durationGoal'");
        // The learn-more view is looked up only to attach its listener; the activity keeps no
        // reference to it, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.learn_more, "method 'learnMoreClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.learnMoreClick(clickedView);
            }
        });
    }

    public static void reset(SleepGoalsActivity target)
    {
        BaseAppCompatActivity$$ViewInjector.reset(target);
        target.saveButton = null;
        target.bedTimeGoal = null;
        target.wakeTimeGoal = null;
        target.durationGoal = null;
    }
}
