/*
 * Adds a goal row to a tracker summary item. The constructor finds the goal container, label,
 * spinner button and separator inside the inherited contentView, makes them all visible, and wires
 * the button to open a picker dialog. Subclasses supply loadGoal, which runs at the end of
 * construction, and createGoalPickerDialog. Callers then switch the row between a "set goal"
 * prompt, a formatted goal count, or hidden.
 */
package com.ua.telrovik.dashboard.views;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.TypefaceLoader;

public abstract class ActigraphyTrackerSummaryWithGoalItem extends ActigraphyTrackerSummaryItem {

    private RelativeLayout mGoalContainer;
    private TextView mGoalLabel;
    private Button mGoalSpinner;
    private View mSeparator;

    public ActigraphyTrackerSummaryWithGoalItem(Context context) {
        this(context, null);
    }

    public ActigraphyTrackerSummaryWithGoalItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Relies on the superclass constructor having already filled contentView with a layout that
     * contains all four goal ids.
     */
    public ActigraphyTrackerSummaryWithGoalItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mGoalContainer = (RelativeLayout) contentView.findViewById(R.id.actigraphy_tracker_goal_container);
        mGoalContainer.setVisibility(VISIBLE);

        mGoalLabel = (TextView) contentView.findViewById(R.id.actigraphy_tracker_goal);
        mGoalLabel.setVisibility(VISIBLE);

        mGoalSpinner = (Button) contentView.findViewById(R.id.actigraphy_tracker_goal_spinner);
        mGoalSpinner.setVisibility(VISIBLE);
        mGoalSpinner.setTypeface(TypefaceLoader.loadTypeface(context, "ARMOUR_Rg.ttf"));
        mGoalSpinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetGoalDialog();
            }
        });

        mSeparator = contentView.findViewById(R.id.actigraphy_tracker_separator);
        mSeparator.setVisibility(VISIBLE);

        // Called from the constructor, so a subclass's loadGoal runs before that subclass's own
        // field initializers and constructor body have run.
        loadGoal();

    }

    protected abstract void loadGoal();

    protected abstract Dialog createGoalPickerDialog();

    /**
     * Prompt state: the label asks the user to set a goal, and the button shows the not-set text
     * from resources.
     */
    public void showSetGoalViews() {
        mGoalLabel.setText(R.string.actigraphy_tracker_set_goal);
        mGoalSpinner.setText(getContext().getString(R.string.actigraphy_tracker_goal_not_set_count));
    }

    public void showDisplayGoalViews(int stepsGoal) {
        mGoalLabel.setText(R.string.actigraphy_tracker_goal);
        setGoalSpinnerText(stepsGoal);
    }

    /**
     * Formats with the inherited integerFormat and leaves the label alone, so subclasses can
     * refresh just the number.
     */
    protected void setGoalSpinnerText(int stepsGoal) {
        mGoalSpinner.setText(integerFormat.format(stepsGoal));
    }

    /**
     * The separator becomes INVISIBLE and so keeps its space, while the container becomes GONE and
     * takes no space.
     */
    public void hideGoalViews() {
        mSeparator.setVisibility(INVISIBLE);
        mGoalContainer.setVisibility(GONE);
    }

    /**
     * Records the analytics event first, then builds a fresh dialog from the subclass on every
     * click.
     */
    private void showSetGoalDialog() {
        mAnalyticsManager.trackEvent("Goal_Set");
        Dialog dialog = createGoalPickerDialog();
        dialog.show();
    }
}
