/*
 * Abstract dashboard card that pages through dates by week, month or year and hosts a content
 * layout chosen by its subclass. A BaseDatePagingController owns the paging state.
 * setDatePagingController attaches this module to it, and the period labels and arrows forward
 * clicks to it. Results come back through setDateRangeLabel, setActivePeriod and setGraphData.
 * Clicks and label updates call the controller directly, so it must be set before either arrives.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.controllers.datepaging.BaseDatePagingController;
import com.ua.telrovik.dash.model.DashboardGraphData;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.internal.Period;

public abstract class DatePagingModule extends BaseDashboardModule {

    /**
     * Null until setDatePagingController runs; getTitle is the only member that checks for null.
     */
    protected BaseDatePagingController controller;

    @InjectView(R.id.module_date_paging_content_container) FrameLayout contentContainer;
    @InjectView(R.id.module_date_paging_date_label) TextView dateLabel;

    @InjectView(R.id.module_date_paging_week) TextView weekLabel;
    @InjectView(R.id.module_date_paging_month) TextView monthLabel;
    @InjectView(R.id.module_date_paging_year) TextView yearLabel;

    @InjectView(R.id.module_date_paging_left_arrow) ImageView leftArrow;
    @InjectView(R.id.module_date_paging_right_arrow) ImageView rightArrow;

    /**
     * These are static, so each instance's init rewrites the same pair read from resources: the
     * image alpha for an enabled arrow and for a dimmed one.
     */
    private static int FULL_ALPHA;
    private static int THIRTY_PERCENT_ALPHA;

    public DatePagingModule(Context context) {
        super(context);
        init();
    }

    public DatePagingModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePagingModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void inflateContainers() {
        super.inflateContainers();
        // The lookup runs after super.inflateContainers, so the container id must already be in
        // the layout inflated by then.
        contentContainer = (FrameLayout) findViewById(R.id.module_date_paging_content_container);
        // attachToRoot is true, so the subclass content becomes a child of contentContainer;
        // subclasses pick that content by overriding getContentResourceId.
        LayoutInflater.from(getContext()).inflate(getContentResourceId(), contentContainer, true);
    }

    private void init() {
        FULL_ALPHA = getResources().getInteger(R.integer.alpha_full);
        THIRTY_PERCENT_ALPHA = getResources().getInteger(R.integer.alpha_thirty_percent);
    }

    public void setDatePagingController(BaseDatePagingController controller) {
        this.controller = controller;
        // The controller gets this module before the title is invalidated, so getTitle then
        // returns the controller's title instead of the empty string.
        this.controller.attachModule(this);

        invalidateTitle();
    }

    public void setDateRangeLabel(String dateRangeLabel) {
        this.dateLabel.setText(dateRangeLabel);

        // Arrow dimming is refreshed on each label change, so it follows the controller's
        // hasPrevious and hasNext at that moment.
        updateDatePagingLabels();
    }

    public void setActivePeriod(ActivePeriod period) {
        // Selects exactly one of the three labels and clears the other two; the default branch
        // leaves the selection as it was.
        switch (period) {

            case WEEK:
                weekLabel.setSelected(true);
                monthLabel.setSelected(false);
                yearLabel.setSelected(false);
                break;

            case MONTH:
                weekLabel.setSelected(false);
                monthLabel.setSelected(true);
                yearLabel.setSelected(false);
                break;

            case YEAR:
                weekLabel.setSelected(false);
                monthLabel.setSelected(false);
                yearLabel.setSelected(true);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.module_date_paging_week)
    public void onWeekClicked() {
        controller.setPeriod(ActivePeriod.WEEK);
    }

    @OnClick(R.id.module_date_paging_month)
    public void onMonthClicked() {
        controller.setPeriod(ActivePeriod.MONTH);
    }

    @OnClick(R.id.module_date_paging_year)
    public void onYearClicked() {
        controller.setPeriod(ActivePeriod.YEAR);
    }

    @OnClick(R.id.module_date_paging_left_arrow)
    public void onLeftClicked() {
        controller.goToPreviousPeriod();
    }

    @OnClick(R.id.module_date_paging_right_arrow)
    public void onRightClicked() {
        controller.goToNextPeriod();
    }

    private void updateDatePagingLabels() {
        // For example, on a period with nothing before it hasPrevious is false, so the left arrow
        // gets THIRTY_PERCENT_ALPHA; only its look changes, and a click still calls
        // goToPreviousPeriod.
        leftArrow.setImageAlpha(controller.hasPrevious() ? FULL_ALPHA : THIRTY_PERCENT_ALPHA);
        rightArrow.setImageAlpha(controller.hasNext() ? FULL_ALPHA : THIRTY_PERCENT_ALPHA);
    }

    public abstract void setGraphData(DashboardGraphData graphData);

    @Override
    protected int getSubViewResourceId() {
        return R.layout.module_date_paging;
    }

    @Override
    protected String getTitle() {
        // Returns an empty title until a controller is attached.
        return (controller != null) ? controller.getTitle() : "";
    }

    @Override
    protected int getBadgeResourceId() {
        return 0;
    }

    protected int getContentResourceId() {
        // Default content layout; NutritionTrendsModule and ProgressDashboardModule override it
        // with their own.
        return R.layout.dashboard_detail_trends_module;
    }


    /**
     * Each choice carries a Period that getPeriod hands to callers: WEEK and MONTH carry
     * Period.ONE_DAY, and YEAR carries Period.ONE_MONTH.
     */
    public enum ActivePeriod {

        WEEK(Period.ONE_DAY),
        MONTH(Period.ONE_DAY),
        YEAR(Period.ONE_MONTH);

        private final Period period;

        private ActivePeriod(Period period) {
            this.period = period;
        }

        public Period getPeriod() {
            return period;
        }
    }


}
