/*
 * Dashboard card for resting heart rate: a line graph fed from the "primary" series of the
 * dashboard graph data, plus the latest numeric reading and its time. Every constructor ends in
 * init, which builds the time formatter and wires the info and badge click listeners.
 * setRestingHeartRateInfo uses that formatter and keeps the newest measurement time in
 * currentLatest, so an older reading passed later does not overwrite the text. The annotated view
 * fields are bound by the companion injector from the layout named in getContentResourceId.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.model.DashboardGraphData;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.views.graph.LineGraphView;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.htc.lib1.cc.calypso.CalypsoConstants;

public class RestingHeartRateDashboardModule extends DatePagingModule {

    @InjectView(R.id.resting_heart_rate_info)
    ViewGroup restingHeartRateModuleInfo;

    @InjectView(R.id.daily_heart_rate)
    TextView numericalHeartRate;

    @InjectView(R.id.latest_heart_rate_time)
    TextView numericalHeartRateTime;

    @InjectView(R.id.graph_resting_heart_rate)
    LineGraphView heartRateLineGraph;

    private SimpleDateFormat rhrDateFormatter;

    public RestingHeartRateDashboardModule(Context context) {
        super(context);
        init();
    }

    public RestingHeartRateDashboardModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RestingHeartRateDashboardModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Built once per instance from a locale-aware pattern resource and reused for every
        // reading.
        rhrDateFormatter = DateFormatUtils.getDateFormat(getContext(), R.string.date_format_h_mm_eee_mmm_dd);

        setInfoListener(new LearnMoreClickListener());
        // Tapping the badge opens the device picker instead of the info screen.
        badgeImageView.setOnClickListener(new DeviceSettingsClickListener());
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.graph_heart_rate;
    }

    @Override
    public void setGraphData(@NonNull DashboardGraphData dashboardGraphData) {
        // Only the "primary" series is drawn; if it is absent the graph keeps whatever it showed
        // before.
        GraphData restingHeartRateData = dashboardGraphData.getGraphData("primary");
        if (restingHeartRateData != null) {
            heartRateLineGraph.setGraphData(restingHeartRateData);
        }
    }

    @Override
    protected int getBadgeResourceId() {
        return R.drawable.logo_band_red;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.module_dashboard_resting_heart_rate);
    }

    /**
     * Null until the first reading, so that first reading is always displayed.
     */
    private Date currentLatest;

    /**
     * lastMeasuredTime must not be null: it is passed to compareTo and format.
     */
    public void setRestingHeartRateInfo(double restingHeartRate, Date lastMeasuredTime) {
        // The info group is made visible even when the reading is older and gets ignored.
        restingHeartRateModuleInfo.setVisibility(View.VISIBLE);
        // Only newer measurements replace the displayed value
        if (currentLatest == null || currentLatest.compareTo(lastMeasuredTime) < 0) {
            // The cast truncates toward zero, so 61.8 shows as "61".
            numericalHeartRate.setText((String.valueOf((int) restingHeartRate)));
            String customDateString = rhrDateFormatter.format(lastMeasuredTime);
            // Lowercases the AM/PM markers, so "3:05 PM" is shown as "3:05 pm".
            numericalHeartRateTime.setText(customDateString.replace("PM", "pm")
                .replace("AM", "am"));
            // An equal time does not pass the strict comparison, so a repeat of the same reading
            // leaves the text unchanged.
            currentLatest = lastMeasuredTime;
        }
    }

    private class LearnMoreClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the learn-more screen with the module title, a content path and an info icon,
            // then logs an analytics event.
            LearnMoreActivity.start(getContext(), getResources().getString(R.string.module_dashboard_resting_heart_rate),
                    getResources().getString(R.string.learn_more_heartrate_file_path), R.drawable.ic_hr_info);
            BaseApplication.getAnalyticsManager().trackEvent("RHR_Info");
        }

    }

    private class DeviceSettingsClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The cast requires the module to live in an Activity context; any other Context
            // throws ClassCastException.
            petraManager.startDevicePicker((Activity) getContext(), UaDeviceType.UA_BAND,
                    CalypsoConstants.Entrance.SETTINGS);
        }
    }

}
