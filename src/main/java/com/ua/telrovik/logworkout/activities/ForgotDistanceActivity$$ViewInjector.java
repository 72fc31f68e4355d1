/*
 * ButterKnife view binding for ForgotDistanceActivity. inject looks up the distance field and the
 * next button in source through the finder, casts them to their field types and routes the
 * button's clicks to nextClicked. reset clears the same fields. Both methods run the superclass
 * injector first, so inherited views are bound or cleared along with these.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.ui.widget.Button;

public class ForgotDistanceActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ForgotDistanceActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        target.workoutDistance = (WorkoutLogStatView) finder.findRequiredView(source, R.id.forgot_distance_distance_field, "field 'workoutDistance'");
        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that error.
        target.nextButton = (Button) (view = finder.findRequiredView(source, R.id.forgot_distance_next_button, "field 'nextButton' and method 'nextClicked'"));
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View clicked
                    ) {
                        target.nextClicked();
                    }
                }
        );
    }

    /**
     * Nulling the fields releases the views once they are no longer needed.
     */
    public static void reset(ForgotDistanceActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);

        target.workoutDistance = null;
        target.nextButton = null;
    }
}
