/*
 * Shows one day's nutrition rating as a dashboard card. With no DataPoint it shows the log prompt;
 * with one it shows the rating text and any notes. createView inflates and binds the layout,
 * installs the notes tap handler and renders. setDataPoint re-renders because updateViews writes
 * to the bound views, so it must come after createView. A tap on the edit image passes the held
 * date to the log listener. The date starts as today, and only non-null values replace it.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.AddNotesView;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.dataseries.DataSeriesType;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class SimpleNutritionDailyModule extends BaseDashboardDailySubmodule {

    @InjectView(R.id.log_nutrition_layout)
    LinearLayout logNutritionLayout;

    @InjectView(R.id.edit_log_nutrition_layout)
    LinearLayout editLogNutritionLayout;

    @InjectView(R.id.logged_nutrition_value)
    TextView loggedNutritionValue;

    @InjectView(R.id.add_notes_separator)
    View addNotesSeparator;

    @InjectView(R.id.add_notes_view)
    AddNotesView addNotesView;

    private Context context;
    private DataPoint dataPoint;
    /**
     * Defaults to the local date at construction; setDate and update overwrite it only with
     * non-null values, so it never becomes null.
     */
    private LocalDate date = new LocalDate();
    private AddNotesListener notesListener;
    private LogDateListener logListener;

    @Inject
    public SimpleNutritionDailyModule() { }

    @Override
    public View createView(Context context, ViewGroup container) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.module_daily_simple_nutrition, container, false);
        // Binds the annotated fields and the edit-image click; updateViews below depends on these
        // fields being set.
        ButterKnife.inject(this, view);

        // Taps are ignored until both a notes listener and a data point have been supplied.
        addNotesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesListener != null && dataPoint != null) {
                    notesListener.onAddNotesRequested(dataPoint);
                }
            }
        });

        // Renders a data point that was set before the view existed, or the log prompt if none
        // was.
        updateViews();

        return view;
    }

    /**
     * Toggles between the two layouts. A non-null data point shows its rating text, and shows the
     * separator and notes only when notes are present.
     */
    private void updateViews() {
        if (dataPoint != null) {
            logNutritionLayout.setVisibility(View.GONE);
            editLogNutritionLayout.setVisibility(View.VISIBLE);
            loggedNutritionValue.setText(DataSeriesType.getRatingText(dataPoint.nutritionRating));
            String notes = dataPoint.nutritionRatingNotes;
            // Only null hides the separator; an empty notes string still shows it.
            addNotesSeparator.setVisibility(notes != null ? View.VISIBLE : View.GONE);
            addNotesView.setNotes(notes);

        } else {
            // This branch leaves the separator and notes view as they were last set.
            logNutritionLayout.setVisibility(View.VISIBLE);
            editLogNutritionLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.edit_nutrition_imageview)
    void logNutrition() {
        if (logListener != null) {
            logListener.onLogDateSelected(date);
        }
    }

    @Override
    public void update(Actigraphy today, Actigraphy yesterday, LocalDate date) {
        if (date != null) {
            this.date = date;
        }

    }

    public void setDate(@Nullable LocalDate date) {
        if (date != null) {
            this.date = date;
        }
    }

    /**
     * Accepts null, which switches the card back to the log prompt; updateViews needs the views
     * bound by createView.
     */
    public void setDataPoint(DataPoint dataPoint) {
        this.dataPoint = dataPoint;
        updateViews();
    }

    public void setListener(AddNotesListener listener) {
        notesListener = listener;
    }

    public void setLogListener(LogDateListener listener) {
        logListener = listener;
    }

    public interface AddNotesListener {
        public void onAddNotesRequested(DataPoint dataPoint);
    }
    
    public interface LogDateListener {
        public void onLogDateSelected(LocalDate date);
    }

}
