/*
 * Binds the module's barGraphView field to the view with id step_details_graph found in source,
 * and clears that field again on reset.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.BarGraphView;

/**
 * View injector for the fields of {@link StepDetailsGraphModule} annotated with @InjectView.
 */
public class StepDetailsGraphModule$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final StepDetailsGraphModule target, Object source) {
        View view;
        // The description names the field in the error ButterKnife raises when no such view
        // exists.
        view = finder.findRequiredView(source, R.id.step_details_graph, "field 'barGraphView'");
        target.barGraphView = (BarGraphView) view;
    }

    public static void reset(StepDetailsGraphModule target) {
        target.barGraphView = null;
    }
}
