/*
 * A vertical LinearLayout that inflates its own layout and shows a night's sleep as a row of
 * colored segments with date and time labels. `displayData` rebuilds the bar with one weighted
 * child per segment, so each child's share of the width follows its duration relative to the span
 * from sleep start to sleep end. It then labels both ends with dates and five evenly spaced times.
 * Each child's color comes from its sleep state through `getBackgroundColorForType`, and states
 * without a mapped color get no background.
 */
package com.ua.telrovik.dash.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.SleepSegment;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.sleep.Sleep;

import java.util.Date;
import java.util.LinkedList;

public class SleepQualityGraphView extends LinearLayout {

    /**
     * Package-private so the generated injector can assign these fields when `init` calls
     * ButterKnife.inject.
     */
    @InjectView(R.id.sleep_quality_graph_bar)LinearLayout sleepQualityGraphBar;
    @InjectView(R.id.sleep_quality_start_date)TextView startDate;
    @InjectView(R.id.sleep_quality_end_date)TextView endDate;
    @InjectView(R.id.sleep_graph_time_marker_1)TextView timeMarker1;
    @InjectView(R.id.sleep_graph_time_marker_2)TextView timeMarker2;
    @InjectView(R.id.sleep_graph_time_marker_3)TextView timeMarker3;
    @InjectView(R.id.sleep_graph_time_marker_4)TextView timeMarker4;
    @InjectView(R.id.sleep_graph_time_marker_5)TextView timeMarker5;
    @InjectView(R.id.sleep_quality_time_start_line)View startTimeLine;
    @InjectView(R.id.sleep_quality_time_end_line)View endTimeLine;

    public SleepQualityGraphView(Context context) {
        super(context);
        init();
    }

    public SleepQualityGraphView(Context context, AttributeSet attrs ){
        super(context, attrs);
        init();
    }

    public SleepQualityGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation must come first, because inject looks up the child ids inside this view and would
     * find nothing before they exist.
     */
    private void init() {
        inflate(getContext(), R.layout.view_sleep_quality_graph, this);
        ButterKnife.inject(this);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
    }

    /**
     * If either date is null, the old bars and labels stay as they are. If the span is zero or
     * negative, the bars are cleared but the labels are left untouched.
     */
    public void displayData(LinkedList<SleepSegment> sleepGraphItem, Date sleepStart, Date sleepEnd) {
        if (sleepStart != null && sleepEnd != null) {
            long dateSpan = sleepEnd.getTime() - sleepStart.getTime();


            sleepQualityGraphBar.removeAllViews();

            if (dateSpan > 0) {
                for (SleepSegment sleepSegment : sleepGraphItem) {
                    // Weight is the segment's fraction of the whole span. For example, a 2-hour
                    // segment in an 8-hour night is 7,200,000 / 28,800,000 = 0.25.
                    float weight = (float) sleepSegment.getDuration() / (float) dateSpan;
                    sleepQualityGraphBar.addView(getGraphItem(sleepSegment.getState(), weight));
                }

                // Quarter steps give five markers at 0, 1/4, 1/2, 3/4 and the full span. For an
                // 8-hour night, that is every 2 hours from the start. Integer division drops any
                // leftover milliseconds.
                long timeDiff = dateSpan / 4;

                startDate.setText(TimeFormatter.DATE_FORMAT.format(sleepStart));
                endDate.setText(TimeFormatter.DATE_FORMAT.format(sleepEnd));
                timeMarker1.setText(TimeFormatter.TIME_FORMAT.format(sleepStart));
                timeMarker2.setText(TimeFormatter.TIME_FORMAT.format(new Date(sleepStart.getTime() + timeDiff)));
                timeMarker3.setText(TimeFormatter.TIME_FORMAT.format(new Date(sleepStart.getTime() + (timeDiff * 2))));
                timeMarker4.setText(TimeFormatter.TIME_FORMAT.format(new Date(sleepStart.getTime() + (timeDiff * 3))));
                timeMarker5.setText(TimeFormatter.TIME_FORMAT.format(sleepEnd));
            }
        }

        // bringToFront moves each line to the end of its parent's child order, so it draws over
        // the freshly added views. This runs even when no data was shown.
        startTimeLine.bringToFront();
        endTimeLine.bringToFront();
    }

    /**
     * Zero width plus a weight lets the parent divide its space among segments in proportion to
     * their weights.
     */
    private LinearLayout getGraphItem(Sleep.State sleepState, float weight) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        int backgroundResource = getBackgroundColorForType(sleepState);
        if (backgroundResource != -1) {
            linearLayout.setBackgroundResource(backgroundResource);
        }
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));

        return linearLayout;
    }

    /**
     * Returns a color resource id, or -1 for a null state or any state other than the three mapped
     * ones. The caller tests for -1 before setting a background.
     */
    private int getBackgroundColorForType(Sleep.State sleepState) {
        int resourceId;

        if (sleepState != null) {
            switch (sleepState) {
                case AWAKE:
                    resourceId = R.color.awake_color;
                    break;

                case LIGHT_SLEEP:
                    resourceId = R.color.light_sleep_color;
                    break;

                case DEEP_SLEEP:
                    resourceId = R.color.deep_sleep_color;
                    break;

                default:
                    resourceId = -1;
                    break;
            }
        } else {
            resourceId = -1;
        }

        return resourceId;
    }
}
