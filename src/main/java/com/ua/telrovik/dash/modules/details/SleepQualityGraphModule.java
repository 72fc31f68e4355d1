package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ua.telrovik.dash.model.SleepSegment;
import com.ua.telrovik.dash.views.SleepQualityGraphView;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.Metric;
import com.ua.zenvenix.sleep.Sleep;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

@Deprecated
public class SleepQualityGraphModule extends BaseDashboardDailySubmodule {

    private SleepQualityGraphView graphView;

    private Date startDate;
    private Date endDate;

    @Inject
    public SleepQualityGraphModule() {
        super();
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        graphView = new SleepQualityGraphView(context);
        ButterKnife.inject(this, graphView);
        return graphView;
    }

    @Override
    public void update(@Nullable Actigraphy currentActigraphy, Actigraphy previousActigraphy, LocalDate datePulled) {
        // A null actigraphy gives null metrics; a non-null one is expected to have
        // actigraphyMetrics set.
        List<Metric> metrics = (currentActigraphy != null) ? currentActigraphy.actigraphyMetrics.sleep : null;
        if (!hasValidMetrics(metrics)) {
            graphView.setVisibility(View.GONE);
        } else {
            if (metrics != null) {
                graphView.setVisibility(View.VISIBLE);
                // This must run before buildSleepStates, which reads endDate for the last
                // segment's duration.
                computeDateRange(metrics);
                graphView.displayData(buildSleepStates(metrics), startDate, endDate);
            }
        }
    }

    /**
     * Only the first value of each metric is checked, so a placeholder whose value is 0 does not
     * count.
     */
    private boolean hasValidMetrics(List<Metric> metrics) {
        if (metrics != null) {
            for (Metric metric : metrics) {
                if (metric.values != null && metric.values.length > 0 && metric.values[0] > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * To chart the sleep data properly, we need a list of sleep states, that each last an arbitrary
     * length of time. Each state has a different rating based on the sleep level.
     *
     * @param metrics Sleep metrics (Actigraphy) to display on the graph
     * @return A linked list of sleep states
     */
    private LinkedList<SleepSegment> buildSleepStates(@NonNull List<Metric> metrics) {
        LinkedList<SleepSegment> segments = new LinkedList<>();

        long[] timestamps;
        double[] measurements;

        for (Metric metric : metrics) {
            if (metric.epochTimes.length == 1 && metric.epochTimes[0] == 0
                    && metric.values.length == 1 && metric.values[0] == 0) {
                // An empty placeholder metric is marked as light sleep from its start date.
                appendState(metric.startDate.getTime(), Sleep.State.LIGHT_SLEEP.value, segments);
            } else {
                timestamps = metric.epochTimes;
                measurements = metric.values;
                for (int i = 0; i < timestamps.length; i++) {
                    appendState(timestamps[i], (int) measurements[i], segments);
                }
            }

            // Include end date in the list of state changes.
            appendState(metric.endDate.getTime(), Sleep.State.AWAKE.value, segments);
        }

        // Sort the segments list now that all segments have been added.
        Collections.sort(segments);

        if (segments.size() > 0) {
            // Compute the durations of each of the segments based on the difference of the start times of the segments.
            SleepSegment previous = null;
            for (SleepSegment segment : segments) {
                // Each segment lasts until the next one in time order starts.
                if (previous != null) {
                    long duration = segment.getStartTime() - previous.getStartTime();
                    previous.setDuration(duration);
                }
                previous = segment;
            }

            // Compute the duration of the last segment based on the difference between the final
            // end date and the start date of the last segment.
            SleepSegment sleepSegment = segments.getLast();
            // The last segment ends at the latest endDate; when it is the awake marker at that
            // date, its duration is 0.
            long duration = endDate.getTime() - sleepSegment.getStartTime();
            sleepSegment.setDuration(duration);
        }
        return segments;
    }

    /**
     * Adds a sleep segment to the list. Its duration is set once the list is sorted.
     *
     * @param sleepDateMs The timestamp of this segment
     * @param state       The state of the sleep
     * @param segmentList The list of segments to add to
     */
    private void appendState(long sleepDateMs, int state, LinkedList<SleepSegment> segmentList) {
        segmentList.add(new SleepSegment(sleepDateMs, state));
    }

    /**
     * Compute the time range to display on graph
     *
     * @param metrics Sleep metrics (Actigraphy) to display on the graph
     */
    private void computeDateRange(@NonNull List<Metric> metrics) {
        // These are reset so a range from an earlier update never carries over; an empty list
        // leaves both null.
        startDate = null;
        endDate = null;
        for (Metric metric : metrics) {

            if (startDate == null || startDate.compareTo(metric.startDate) > 0) {
                startDate = metric.startDate;
            }

            if ((endDate == null) || (endDate.compareTo(metric.endDate) < 0)) {
                endDate = metric.endDate;
            }
        }
    }
}
