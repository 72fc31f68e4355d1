/*
 * Binds score widgets inside an existing layout and fills them from a SleepScore. The constructor
 * injects the views and shows the layout. `bind` then writes each part score next to its maximum
 * from SleepScoreCalculator, and builds the description from the night count and date. The
 * maximums go through `formatScoreValue`, so they always appear as whole numbers.
 */
package com.ua.telrovik.dash.views;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.calculators.SleepScoreCalculator;
import com.ua.telrovik.dash.model.SleepScore;
import com.ua.telrovik.ui.widget.SleepScoreOverText;
import com.ua.telrovik.ui.widget.TextView;

public class SleepScoreViewHolder {

    @InjectView(R.id.ss_duration)
    SleepScoreOverText ssDuration;

    @InjectView(R.id.ss_bed_time)
    SleepScoreOverText ssBedTime;

    @InjectView(R.id.ss_wake_time)
    SleepScoreOverText ssWakeTime;

    @InjectView(R.id.ss_quality)
    SleepScoreOverText ssQuality;

    @InjectView(R.id.ss_total)
    SleepScoreOverText ssTotal;

    @InjectView(R.id.rundownDescription)
    TextView description;
    /**
     * Kept only so `bind` can resolve the formatted description string.
     */
    Context context;

    /**
     * Injection must run before `bind` is called, because `bind` dereferences every injected
     * field.
     */
    public SleepScoreViewHolder(Context context, View rundownLayout) {
        this.context = context;
        ButterKnife.inject(this, rundownLayout);
        rundownLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Expects a non-null score with a non-null date. Each widget receives the raw score text and
     * the integer maximum as a pair.
     */
    public void bind(SleepScore sleepScore) {
        ssDuration.setFormattedText(String.valueOf(sleepScore.durationScore),
                formatScoreValue(SleepScoreCalculator.MAX_DURATION_SCORE.doubleValue()));

        ssBedTime.setFormattedText(String.valueOf(sleepScore.bedScore),
                formatScoreValue(SleepScoreCalculator.MAX_BED_SCORE.doubleValue()));

        ssWakeTime.setFormattedText(String.valueOf(sleepScore.wakeScore),
                formatScoreValue(SleepScoreCalculator.MAX_WAKE_SCORE.doubleValue()));

        ssQuality.setFormattedText(String.valueOf(sleepScore.qualityScore),
                formatScoreValue(SleepScoreCalculator.MAX_QUALITY_SCORE.doubleValue()));

        ssTotal.setFormattedText(String.valueOf(sleepScore.sleepScore),
                formatScoreValue(SleepScoreCalculator.MAX_TOTAL_SCORE.doubleValue()));

        // The night count and the date, formatted like "Jan 05, 2020", fill the placeholders of
        // the string resource.
        String descriptionFormat = context.getString(R.string.ss_info_table_description,
                sleepScore.nightCount, sleepScore.date.toString("MMM dd, yyyy"));

        description.setText(descriptionFormat);
    }

    /**
     * The cast truncates toward zero, so 9.9 becomes "9" and 10.0 becomes "10".
     */
    public String formatScoreValue(double score) {
        return String.valueOf((int)score);
    }

}
