/*
 * Extends the summary item with a step goal: a label, a goal button and a separator, all made
 * visible at construction. Tapping the button opens a dialog whose two number pickers split the
 * stored goal into thousands and the part below a thousand. The positive button recombines the two
 * picker values, saves the goal to shared preferences and shows it on the button. The picker
 * fields are shared between the dialog setup and the positive listener, so they refer to the
 * pickers of the dialog opened most recently. Callers choose between showGoal, showGoalNotSet and
 * hideGoal to set what the goal area displays.
 */
package com.ua.telrovik.dashboard.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.ui.widget.TextView;

import java.util.Locale;

/**
 * Handles setting the goal while the ActigraphyTrackerSummaryItem prints out the count and type
 *
 * @see ActigraphyTrackerSummaryItem
 */
public class ActigraphyTrackerStepSummaryItem extends ActigraphyTrackerSummaryItem {

    private RelativeLayout goalContainer;
    private View separator;
    private TextView goalText;
    private Button goalSpinner;

    /**
     * Set by setupHundredsPicker and setupThousandsPicker each time the dialog opens, and read by
     * GoalSetPositiveListener when the goal is confirmed; null until the first dialog is shown.
     */
    NumberPicker hundredsPicker;
    NumberPicker thousandsPicker;

    private NumberPicker.Formatter goalFormatter = new GoalFormatter(this);

    public ActigraphyTrackerStepSummaryItem(Context context) {
        this(context, null);
    }

    public ActigraphyTrackerStepSummaryItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * contentView is inflated by the superclass constructor, so these lookups must come after
     * super(). Each goal view is forced visible here, and hideGoal can hide them again.
     */
    public ActigraphyTrackerStepSummaryItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        goalContainer = (RelativeLayout) contentView.findViewById(R.id.actigraphy_tracker_goal_container);
        goalContainer.setVisibility(VISIBLE);

        goalText = (TextView) contentView.findViewById(R.id.actigraphy_tracker_goal);
        goalText.setVisibility(VISIBLE);

        goalSpinner = (Button) contentView.findViewById(R.id.actigraphy_tracker_goal_spinner);
        goalSpinner.setVisibility(VISIBLE);
        goalSpinner.setTypeface(FontUtils.getTypeface(context, "Urbano-Regular.otf"));
        goalSpinner.setOnClickListener(new GoalSpinnerClickListener(this));

        separator = contentView.findViewById(R.id.actigraphy_tracker_separator);
        separator.setVisibility(VISIBLE);

    }

    /**
     * Shows the prompt label and a placeholder count instead of a number; the button keeps its
     * click listener, so the dialog can still be opened.
     */
    public void showGoalNotSet() {
        goalText.setText(R.string.actigraphy_tracker_set_goal);
        goalSpinner.setText(getContext().getString(R.string.actigraphy_tracker_goal_not_set_count));
    }

    public void showGoal(int goal) {
        goalText.setText(R.string.actigraphy_tracker_goal);
        setGoalSpinnerText(goal);
    }

    /**
     * Uses the inherited integerFormat, so 12345 shows as 12,345 where the locale groups with
     * commas.
     */
    private void setGoalSpinnerText(int goal) {
        String goalCount = integerFormat.format(goal);
        goalSpinner.setText(goalCount);
    }

    /**
     * The separator turns INVISIBLE and keeps its space, while the container turns GONE and gives
     * up its space in the layout.
     */
    public void hideGoal() {
        separator.setVisibility(INVISIBLE);
        goalContainer.setVisibility(GONE);
    }

    /**
     * Reached from GoalSpinnerClickListener. The stored goal is read before the pickers are built
     * so they can open on it. A goal of -1 counts as no goal, and the pickers then keep their
     * lowest values, 1 and 000. The picker fields are assigned here before the dialog is shown,
     * which the positive listener relies on.
     */
    final void showSetGoalDialog() {
        mAnalyticsManager.trackEvent("Goal_Set");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_set_goal, null);

        int goal = mSharedPreference.getStepsGoal();
        // set up pickers
        setupThousandsPicker(dialogView, goal);
        setupHundredsPicker(dialogView, goal);

        AlertDialog.Builder alert = new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.actigraphy_tracker_set_goal_dialog_title))
                .setView(dialogView)
                .setPositiveButton(R.string.dialog_set_goal_positive_button, new GoalSetPositiveListener(this))
                .setNegativeButton(R.string.cancel, new GoalCancelListener(this));
        alert.create().show();
    }

    private void saveGoal(int thousands, int hundreds) {
        // Example: thousands 12 and hundreds 345 give 12 * 1000 + 345 = 12345. Within the picker
        // ranges the saved goal lies between 1000 and 99999.
        int goal = (thousands * 1000) + hundreds;
        mSharedPreference.setStepsGoal(goal);
        setGoalSpinnerText(goal);
    }

    private void setupHundredsPicker(View dialogView, int goal) {
        hundredsPicker = (NumberPicker) dialogView.findViewById(R.id.set_goal_hundred_count);
        hundredsPicker.setFormatter(goalFormatter);
        hundredsPicker.setMinValue(0);
        hundredsPicker.setEnabled(true);
        // The range 0 to 999 holds the whole part of the goal below a thousand, and wrapping lets
        // the wheel go from 999 back to 000.
        hundredsPicker.setMaxValue(999);
        hundredsPicker.setWrapSelectorWheel(true);
        if (goal != -1) {
            // For a goal of 12345 this picks 345.
            int hundredValue = goal % 1000;
            hundredsPicker.setValue(hundredValue);
        }
    }

    private void setupThousandsPicker(View dialogView, int goal) {
        thousandsPicker = (NumberPicker) dialogView.findViewById(R.id.set_goal_thousand_count);
        // A minimum of 1 keeps any chosen goal at 1000 or more.
        thousandsPicker.setMinValue(1);
        thousandsPicker.setMaxValue(99);
        thousandsPicker.setEnabled(true);
        thousandsPicker.setWrapSelectorWheel(true);
        if (goal != -1) {
            // Subtracting the remainder first leaves an exact multiple of 1000: for 12345, (12345
            // - 345) / 1000 = 12.
            int thousandValue = (goal - goal % 1000) / 1000;
            thousandsPicker.setValue(thousandValue);
        }
    }

    /**
     * The hundreds picker shows three digits: 5 as "005", 345 as "345".
     */
    static class GoalFormatter implements NumberPicker.Formatter {
        GoalFormatter(ActigraphyTrackerStepSummaryItem item) {
        }

        @Override
        public String format(int value) {
            // Locale.US keeps ASCII digits whatever the device locale, and %03d pads with leading
            // zeros to a width of three.
            return String.format(Locale.US, "%03d", value);
        }
    }

    static class GoalSpinnerClickListener implements OnClickListener {
        private final ActigraphyTrackerStepSummaryItem item;

        GoalSpinnerClickListener(ActigraphyTrackerStepSummaryItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            item.showSetGoalDialog();
        }
    }

    /**
     * Saves the goal that the two pickers show.
     */
    static class GoalSetPositiveListener implements DialogInterface.OnClickListener {
        private final ActigraphyTrackerStepSummaryItem item;

        GoalSetPositiveListener(ActigraphyTrackerStepSummaryItem item) {
            this.item = item;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the picker fields that were set when this dialog was opened and hands them to
            // saveGoal, which stores and displays the combined goal.
            item.saveGoal(item.thousandsPicker.getValue(), item.hundredsPicker.getValue());
        }
    }

    static class GoalCancelListener implements DialogInterface.OnClickListener {
        GoalCancelListener(ActigraphyTrackerStepSummaryItem item) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only closes the dialog; the stored goal and the button text stay unchanged.
            dialog.dismiss();
        }
    }
}
