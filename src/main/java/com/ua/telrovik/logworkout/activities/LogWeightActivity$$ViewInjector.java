/*
 * Binds LogWeightActivity's view fields and click handlers to views found under a layout root
 * through ButterKnife's Finder. inject looks up each id, casts the view into its field, and
 * attaches click listeners to the log button and the dial text container. reset clears the same
 * fields so the activity stops holding its views.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.view.LineGraphView;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class LogWeightActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LogWeightActivity target, Object source) {
        View view;

        // findRequiredView fails when the id is absent, and the quoted description names the field
        // and the method the failure concerns.
        view = finder.findRequiredView(source, R.id.log_weight_button, "field 'mButton' and method 'logWeight'");
        target.mButton = (Button) view;
        // The button's listener is created with the target, so the click is handled against that
        // activity instance.
        view.setOnClickListener(new LogWeightButtonClickListener(target));

        view = finder.findRequiredView(source, R.id.log_weight_line_graph, "field 'mLineGraph'");
        target.mLineGraph = (LineGraphView) view;

        view = finder.findRequiredView(source, R.id.log_weight_dial_before_decimal, "field 'mWeightBeforeDecimal'");
        target.mWeightBeforeDecimal = (TextView) view;

        view = finder.findRequiredView(source, R.id.log_weight_dial_after_decimal, "field 'mWeightAfterDecimal'");
        target.mWeightAfterDecimal = (TextView) view;

        view = finder.findRequiredView(source, R.id.log_weight_dial_unit, "field 'mWeightUnit'");
        target.mWeightUnit = (TextView) view;

        view = finder.findRequiredView(source, R.id.log_weight_dial, "field 'mWeightDial'");
        target.mWeightDial = (LogListView) view;

        view = finder.findRequiredView(source, R.id.log_weight_slide_in_helper, "field 'mWeightSlideInHelper'");
        target.mWeightSlideInHelper = (ImageView) view;

        // This view is not stored in any field; it only receives a click listener, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.log_weight_dial_text_container, "method 'displayWeightSlideInHelper'");
        view.setOnClickListener(new WeightHelperClickListener(target));
    }

    /**
     * Only the fields are nulled; the listeners attached in inject stay on their views.
     */
    public static void reset(LogWeightActivity target) {
        target.mButton = null;
        target.mLineGraph = null;
        target.mWeightBeforeDecimal = null;
        target.mWeightAfterDecimal = null;
        target.mWeightUnit = null;
        target.mWeightDial = null;
        target.mWeightSlideInHelper = null;
    }
}
