/*
 * Turns an Aggregate of body-mass summaries into GraphData for a weight graph laid out by day.
 * buildGraph converts each period with toGraphPoint, drops periods without a positive weight, and
 * sets fixed axis settings and the weight units. Both methods read the measurement system from
 * mSharedPreferencesUtils, which the constructor injects, so units and point values follow the
 * same rule: kilograms only for METRIC, pounds for every other system.
 */
package com.ua.telrovik.logworkout.utils;

import android.text.format.DateUtils;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.model.GraphData;
import com.ua.telrovik.graph.model.GraphDataType;
import com.ua.telrovik.graph.model.GraphEmptyReason;
import com.ua.telrovik.graph.model.GraphLabelMode;
import com.ua.telrovik.graph.model.GraphLabelPosition;
import com.ua.telrovik.graph.model.GraphPoint;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.aggregate.Aggregate;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class GraphConversionUtils {

    @Inject
    SharedPreferencesUtils mSharedPreferencesUtils;

    public GraphConversionUtils() {
        // Injecting here means an instance made with new already has mSharedPreferencesUtils set.
        BaseApplication.inject(this);
    }

    /**
     * Sets up graph data based on given values.
     * @param agg Aggregate data to graph
     * @param startDate start date
     * @param endDate end date
     * @return GraphData
     */
    public GraphData buildGraph(final Aggregate agg, final Date startDate, final Date endDate) {
        GraphData graph = new GraphData();
        ArrayList<GraphPoint> graphPoints = new ArrayList<GraphPoint>();

        // A null aggregate yields an empty point list marked EMPTY with no labels. A non-null
        // aggregate whose periods all drop out also gives no points, but it sets no empty reason.
        if (agg != null) {
            for (AggregateSummary summary : agg.getPeriods()) {
                GraphPoint point = toGraphPoint(summary);
                if (point != null) {
                    graphPoints.add(point);
                }
            }
        } else {
            graph.setEmptyReason(GraphEmptyReason.EMPTY);
            graph.setLabelPosition(GraphLabelPosition.NONE);
        }

        graph.setYAxisSteps(5);
        // X values are epoch milliseconds, so endDate must not be null, and the one-day interval
        // is given as DAY_IN_MILLIS.
        graph.setXMax((double)endDate.getTime());
        graph.setXAxisSteps(32);
        graph.setXInterval(DateUtils.DAY_IN_MILLIS);
        graph.setDataType(GraphDataType.LOG_WEIGHT);
        graph.setDateFormat(new SimpleDateFormat("MMM d"));
        graph.setLabelMode(GraphLabelMode.RELATIVE);
        String units = BaseApplication.getStringResource(R.string.metric_kilograms);
        if (mSharedPreferencesUtils.getMeasurementSystem() != MeasurementSystem.METRIC) {
            units = BaseApplication.getStringResource(R.string.imperial_pounds);
        }

        graph.setUnits(units);
        graph.setPoints(graphPoints);

        return graph;
    }

    private GraphPoint toGraphPoint(AggregateSummary summary) {
        GraphPoint graphPoint = null;
        Double weightInKg = BodyMassUtils.normalizeWeight(summary.getValueDouble(BaseDataTypes.TYPE_BODY_MASS_SUMMARY.getFields().get(2)));

        // Only positive weights become points, so zero or negative entries leave a gap in the
        // graph.
        if (weightInKg > 0.0) {
            double timeStamp = summary.getStartDatetime().getTime();
            if (mSharedPreferencesUtils.getMeasurementSystem() != MeasurementSystem.METRIC) {
                weightInKg = UnitConverter.kilogramsToPounds(weightInKg);
            }
            graphPoint = new GraphPoint(timeStamp, weightInKg);
        }

        return graphPoint;
    }
}
