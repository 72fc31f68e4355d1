/*
 * Shows one workout statistic as a vertical block of icon, label and value. The constructor
 * inflates the row layout into this view and binds its fields, so populateView can be called right
 * after construction. populateView then fills the fields from a WorkoutHighlightItem, adding unit
 * text only for three stat keys.
 */
package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutItemView extends LinearLayout {

    @InjectView(R.id.workout_params_icon)
    protected ImageView iconImageView;

    @InjectView(R.id.workout_params_name)
    protected TextView statNameTextView;

    @InjectView(R.id.workout_params_value)
    protected TextView statValueTextView;

    public WorkoutItemView(Context context) {
        super(context);
        initializeLayout(context);
    }

    private void initializeLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated layout a child of this LinearLayout. The returned
        // view is this layout itself, which is what inject then searches.
        View mView = inflater.inflate(R.layout.module_last_workout_row, this, true);
        ButterKnife.inject(this, mView);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        // Specify layout parameters for the view
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    public void populateView(Context context, WorkoutHighlightItem item) {
        // only distance, pace and speed get their units appended to the value
        String itemCode = item.getKey();
        String statUnits = "";
        // matches is a whole-string regex test. These patterns hold no special characters, so each
        // check is an exact equality test on the key; for example, "distance_total" does not
        // match.
        if(itemCode.matches("distance") || itemCode.matches("last_workout_pace") || itemCode.matches("last_workout_speed")) {
            statUnits = getResources().getString(item.getUnitResId());
        }

        iconImageView.setVisibility(View.VISIBLE);
        Picasso.with(context).load(item.getIconResId()).noFade().into(iconImageView);
        statNameTextView.setText(getResources().getString(item.getLabelResId()));

        // With units, a value "5.2" and units "km" give "5.2 km"; without units, only the
        // formatted value is shown.
        String value = statUnits.length() > 0 ? String.format("%s %s", item.getFormattedValue(), statUnits) : item.getFormattedValue();
        statValueTextView.setText(value);
    }

}
