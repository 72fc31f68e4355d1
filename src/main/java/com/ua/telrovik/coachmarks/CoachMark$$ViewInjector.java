/*
 * Binds a CoachMark to its inflated layout. Each required child is looked up by id in source and
 * stored in the matching field, and clicks on the next, skip and contents views are forwarded to
 * CoachMark's handler methods; reset clears the stored fields.
 */
package com.ua.telrovik.coachmarks;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.AppCompatButton;

public class CoachMark$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CoachMark target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted text names the field or
        // method in that failure.
        view = finder.findRequiredView(source, R.id.coachmark_top_point, "field 'topPoint'");
        target.topPoint = view;
        view = finder.findRequiredView(source, R.id.coachmark_bottom_point, "field 'bottomPoint'");
        target.bottomPoint = view;
        view = finder.findRequiredView(source, R.id.coachmark_count, "field 'count'");
        target.count = (TextView) view;
        view = finder.findRequiredView(source, R.id.coachmark_next, "field 'nextButton' and method 'onNextClicked'");
        target.nextButton = (AppCompatButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onNextClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.coachmark_skip, "field 'skipButton' and method 'onSkipClicked'");
        target.skipButton = (AppCompatButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onSkipClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.coachmark_message, "field 'messageText'");
        target.messageText = (TextView) view;
        // The contents view is never kept in a field; only its click listener is installed, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.coachmark_contents, "method 'onCoachMarkClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onCoachMarkClicked(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners installed by inject stay on the
     * views.
     */
    public static void reset(CoachMark target) {
        target.topPoint = null;
        target.bottomPoint = null;
        target.count = null;
        target.nextButton = null;
        target.skipButton = null;
        target.messageText = null;
    }
}
