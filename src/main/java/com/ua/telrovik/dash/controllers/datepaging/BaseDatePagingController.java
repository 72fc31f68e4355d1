package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.ColorRes;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.analytic.AnalyticsPeriods;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardGraphData;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.model.GraphSeries;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;

/**
 * Controller for the {@link com.ua.telrovik.dash.modules.dashboard.DatePagingModule} that 
 * provides support for weekly, monthly and yearly period types
 *
 */
public abstract class BaseDatePagingController {
	/**
	 * Month and year are fixed day counts, not calendar units. Paging moves exactly 30 or 365
	 * days, so windows do not line up with calendar months or years.
	 */
	private final static int MONTH_DAYS = 30;
	private final static int YEAR_DAYS = 365;

	protected DatePagingModule.ActivePeriod period;
	protected DatePagingModule pagingModule;

	/** The date range being shown */
	protected LocalDate rangeStart;
	/**
	 * Both ends are inclusive: a week spans 7 days, a month 30 and a year 365.
	 */
	protected LocalDate rangeEnd;

	/** This is the range of time that the app needs to load */
	protected LocalDate fetchStart;
	/**
	 * Never narrower than the shown range; the extended window adds one whole period before
	 * rangeStart.
	 */
	protected LocalDate fetchEnd;

	protected Context context;

	/** Today's date*/
	protected LocalDate today = new LocalDate();

	/** Title (string res id) for this page*/
	private @ColorRes int titleResId = -1;

	protected ActigraphyCacheManager actigraphyCacheManager;

	protected EntityRef<User> userRef;

	private DashboardGraphData graphData;

	/** Registered {@link GraphData.ChartConfigBuilder}'s keyed by series key, used to build and update graph series */
	private Map<String, GraphData.ChartConfigBuilder> graphBuilders;
	private LoaderManager loaderManager;

	private DateFormat monthYearFormat;
	private DateFormat dayFormat;

	public BaseDatePagingController(Context context, LoaderManager loaderManager,
			ActigraphyCacheManager actigraphyCacheManager) {
		this.context = context;
		this.loaderManager = loaderManager;
		this.actigraphyCacheManager = actigraphyCacheManager;
		graphBuilders = new HashMap<String, GraphData.ChartConfigBuilder>();
		monthYearFormat = DateFormatUtils.getDateFormat(context, R.string.date_format_month_year_mmmm_yyyy);
		dayFormat = DateFormatUtils.getDateFormat(context, R.string.date_format_mmm_d);
	}

	public void attachModule(DatePagingModule module) {
		this.pagingModule = module;

		/** New pages always start out on weekly views*/
		setPeriod(DatePagingModule.ActivePeriod.WEEK);
	}

	public void setUserRef(EntityRef<User> userRef) {
		this.userRef = userRef;
	}

	/**
	 * Sub-classes that need an extra period fetched before the selected range
	 * can override this to extend the fetch window.
	 *
	 * @return true if the extended fetch window is enabled
	 */
	protected boolean isFetchWindowExtended() {
		return false;
	}

	/**
	 * Advances back to the previous week | month | year
	 */
	public void goToPreviousPeriod() {
		if (hasPrevious()) {
			switch (period) {
			case WEEK:
				trackPeriodChange(AnalyticsPeriods.Period.WEEK);
				rangeStart = rangeStart.minusDays(7);
				rangeEnd = rangeEnd.minusDays(7);
				break;
			case MONTH:
				trackPeriodChange(AnalyticsPeriods.Period.MONTH);
				rangeStart = rangeStart.minusDays(MONTH_DAYS);
				rangeEnd = rangeEnd.minusDays(MONTH_DAYS);
				break;
			case YEAR:
				trackPeriodChange(AnalyticsPeriods.Period.YEAR);
				rangeStart = rangeStart.minusDays(YEAR_DAYS);
				rangeEnd = rangeEnd.minusDays(YEAR_DAYS);
				break;
			default:
				// Every switch on period needs a case for a new ActivePeriod value.
				throw new IllegalArgumentException(
						"Create new switch case for new period");
			}

			updateFetchRange();
			updateDateLabel();
			reloadData();
		}
	}

	/**
	 * Moves forward to the next week | month | year
	 */
	public void goToNextPeriod() {
		// hasNext is false once rangeEnd reaches today. Ranges start ending on today and move in
		// whole periods, so paging forward stops on today, or past it after a day rollover.
		if (hasNext()) {
			switch (period) {
			case WEEK:
				trackPeriodChange(AnalyticsPeriods.Period.WEEK);
				rangeStart = rangeStart.plusDays(7);
				rangeEnd = rangeEnd.plusDays(7);
				break;
			case MONTH:
				trackPeriodChange(AnalyticsPeriods.Period.MONTH);
				rangeStart = rangeStart.plusDays(MONTH_DAYS);
				rangeEnd = rangeEnd.plusDays(MONTH_DAYS);
				break;
			case YEAR:
				trackPeriodChange(AnalyticsPeriods.Period.YEAR);
				rangeStart = rangeStart.plusDays(YEAR_DAYS);
				rangeEnd = rangeEnd.plusDays(YEAR_DAYS);
				break;
			default:
				throw new IllegalArgumentException(
						"Create new switch case for new period");
			}

			updateFetchRange();
			updateDateLabel();
			reloadData();
		}
	}

	/**
	 * Previous dates are always available.
	 *
	 * @return True if you can go back in time further to view data
	 */
	public boolean hasPrevious() {
		return true;
	}

	/**
	 * Can we go further into the future to view data?
	 *
	 * @return True if ranges can be shifted to the future
	 */
	public boolean hasNext() {
		/** We have next if the current range end date is before today*/
		return rangeEnd.isBefore(today);
	}

	/**
	 * Gets the offset from the rangeStart date of today's date
	 * @return The index for the position today resides
	 */
	public int getTodayOffset() {
		// Stays -1 when today is outside the shown range.
		int todayIndex = -1;
		switch (period) {
		case WEEK:
			for (int i = 0; i < 7; i++) {
				/** When adding days to rangeStart we get back todays date at index selected*/
				if (rangeStart.plusDays(i).compareTo(today) == 0) {
					todayIndex = i;
					break;
				}
			}
			break;
		case MONTH:
			for (int i = 0; i < MONTH_DAYS; i++) {
				/** When adding days to rangeStart we get back todays date at index selected*/
				if (rangeStart.plusDays(i).compareTo(today) == 0) {
					todayIndex = i;
					break;
				}
			}
			break;
		case YEAR:
			// Index 0 is the month after rangeStart's month. A 365-day range ending in month M
			// starts in M of the previous year, so today's month is index 11.
			for (int i = 0; i < 12; i++) {
				/**When adding months to first month of range we get today's date*/
				if (rangeStart.plusMonths(i + 1).getMonthOfYear() == today
						.getMonthOfYear() && rangeStart.plusMonths(i + 1).getYear() == today
						.getYear()) {
					todayIndex = i;
					break;
				}
			}
			break;
		}
		return todayIndex;
	}

	public String getDateRangeLabel() {
		String label;
		switch (period) {
		case WEEK:
			/**
			 * e.g. Jan 4 - Jan 11
			 */
			String textStart = null;
			String textEnd = null;
			textStart = dayFormat.format(rangeStart.toDate());
			textEnd = dayFormat.format(rangeEnd.toDate());
			label = textStart + " - " + textEnd;
			break;
		case MONTH:
			label = dayFormat.format(rangeStart.toDate()) + " - " +
					dayFormat.format(rangeEnd.toDate());
			break;
		case YEAR:
			// Starts at the month after rangeStart, matching index 0 in getTodayOffset.
			label = monthYearFormat.format(rangeStart.plusMonths(1).toDate()) +
					" - " +
					monthYearFormat.format(rangeEnd.toDate());
			break;
		default:
			throw new IllegalArgumentException(
					"Create new switch case for new period");
		}
		return label;
	}

	public void setPeriod(DatePagingModule.ActivePeriod period) {
		// Repeating the current period does nothing. attachModule's first call always resets,
		// because period starts out null; pagingModule must already be set.
		if (period != this.period) {
			this.period = period;
			resetRangeToToday();
			pagingModule.setActivePeriod(period);
			updateDateLabel();
			reloadData();
		}
	}

	public DatePagingModule.ActivePeriod getPeriod() {
		return period;
	}

	public void setTitleResId(@ColorRes int titleResId) {
		this.titleResId = titleResId;
	}

	public @ColorRes int getTitleResId() {
		return titleResId;
	}

	public abstract String getTitle();

	public void reloadData() {
		DateRangeProvider.set(period.getPeriod());
		clearData();
		updateViews();

		// Dates are taken at UTC midnight. The end is one day past fetchEnd so the whole last day
		// is included.
		actigraphyCacheManager.requestAggregates(
				userRef,
				fetchStart.toDateTimeAtStartOfDay(DateTimeZone.UTC),
				/** We want all of the end day of the range */
				fetchEnd.plusDays(1)
						.toDateTimeAtStartOfDay(DateTimeZone.UTC),
				period.getPeriod());
	}

	public void hideContent() {
		pagingModule.setVisibility(View.GONE);
	}

	public void showContent() {
		pagingModule.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks to see if the refresh has run into a new day if the date range is in todays date
	 * shift the range over one period
	 */
	public void refreshForToday() {
		// On a day rollover the view shifts forward one period only when the old today was shown
		// and the new one is not. Otherwise it just reloads.
		if (!today.equals(LocalDate.now())) {
			/** Advance the date range but only if appropriate (i.e.  Week view on the week that is today)*/
			LocalDate currentDate = today;
			today = LocalDate.now();

			if (isInRange(currentDate) && !isInRange(LocalDate.now())) {
			/** Advance...*/
				goToNextPeriod();
			} else {
				reloadData();
			}
		} else {
			reloadData();
		}
	}


	/**
	 * Updates the views for the current date range
	 */
	protected abstract void updateViews();

	protected abstract void clearData();

	protected abstract String getAnalyticsCategory();

	/**
	 * Builds the {@link DashboardGraphData} for the current period
	 */
	protected void buildGraphData() {
		// Subclasses must register at least one builder before the first build.
		if(graphBuilders.isEmpty()){
			throw new IllegalArgumentException("GraphDataBuilder must be initialized in child constructor");
		}

		graphData = new DashboardGraphData();
		for(String key : graphBuilders.keySet()) {
			GraphData.ChartConfigBuilder builder = getGraphBuilder(key);
			builder.setStartDate(rangeStart);
			switch (period) {
				case WEEK:
					builder.setPeriod(GraphData.GraphPeriod.WEEKLY).setPointCount(7);
					break;
				case MONTH:
					builder.setPeriod(GraphData.GraphPeriod.MONTHLY).setPointCount(MONTH_DAYS);
					break;
				case YEAR:
					builder.setPeriod(GraphData.GraphPeriod.YEARLY).setPointCount(12);
					break;
				default:
					throw new IllegalArgumentException(
							"Create new switch case for new period");
			}
			builder.setTodayIndex(getTodayOffset());
			graphData.putChartConfig(key, builder.build());
		}
		pagingModule.setGraphData(graphData);
	}

	/**
	 * Sets the series data and clears out any previous data
	 */
	protected void setSeriesData(List<GraphPoint> series, String seriesKey) {
		// Unregistered or empty keys give a null builder and are ignored.
		GraphData.ChartConfigBuilder builder = getGraphBuilder(seriesKey);
		if(builder != null) {
			builder.clearPoints();
			builder.addPoints(series);
		}
	}

	protected void appendSeriesData(List<GraphPoint> series, String seriesKey) {
		GraphData.ChartConfigBuilder builder = getGraphBuilder(seriesKey);
		if(builder != null) {
			builder.addPoints(series);
		}
	}

	/**
	 * Sets the {@link GraphSeries} summary for the series key
	 */
	protected void setSeriesSummary(GraphSeries series, String seriesKey) {
		GraphData.ChartConfigBuilder builder = getGraphBuilder(seriesKey);
		if(builder != null) {
			builder.setSummary(series);
		}
	}

	protected void setSeriesDataAt(List<GraphPoint> series, int index, String seriesKey) {
		GraphData.ChartConfigBuilder builder = getGraphBuilder(seriesKey);
		if(builder != null) {
			builder.setPointsAt(series, index);
		}
	}

	/**
	 * Register a {@link com.ua.telrovik.dash.model.GraphData.ChartConfigBuilder} for the series of data, allowing
	 * existing series to be updated.
	 */
	protected void registerGraphBuilder(String key, GraphData.ChartConfigBuilder builder) {
		// A null builder or an empty key is dropped without error.
		if(builder != null && !StringUtils.isEmpty(key)) {
			graphBuilders.put(key, builder);
		}
	}

	protected GraphData.ChartConfigBuilder getGraphBuilder(String seriesKey) {
		return (!StringUtils.isEmpty(seriesKey)) ?
		graphBuilders.get(seriesKey) :
				null;
	}

	/**
	 * Gets the number of days between the rangeStartDate and date provided, allows for easy calculation of the index of
	 * a point on a graph for a given selected day
	 * @param date
	 * @return The number of days or months away this date is from the range start date.
	 */
	protected int daysOrMonthsFrom(LocalDate date) {
		int dateNumber = 0;
		if (period == DatePagingModule.ActivePeriod.WEEK ||
            period == DatePagingModule.ActivePeriod.MONTH) {
			// With a null period, neither branch runs and the result is 0.
			dateNumber = Days.daysBetween(rangeStart, date).getDays();
		} else if (period == DatePagingModule.ActivePeriod.YEAR) {
			dateNumber = Months.monthsBetween(rangeStart, date).getMonths();
		}
		return dateNumber;
	}

	private boolean isInRange(@NonNull LocalDate date) {
		// Both ends count as in range.
		return rangeStart.equals(date) || rangeEnd.equals(date) ||
		date.isAfter(rangeStart) && date.isBefore(rangeEnd);
	}

	/**
	 * Update title based on date range
	 */
	private void updateDateLabel() {
		pagingModule.setDateRangeLabel(getDateRangeLabel());
	}

	/**
	 * Sets the date range to include today's date, based on the period type
	 */
	private void resetRangeToToday() {
		// Refreshes the cached today field and ends the range on it.
		today = LocalDate.now();
		rangeEnd = today;
		switch (period) {
		case WEEK:
			rangeStart = rangeEnd.minusDays(6);
			break;
		case MONTH:
			rangeStart = rangeEnd.minusDays(MONTH_DAYS - 1);
			break;
		case YEAR:
			rangeStart = rangeEnd.minusDays(YEAR_DAYS - 1);
			break;
		default:
			throw new IllegalArgumentException(
					"Create new switch case for new period");
		}
		updateFetchRange();
	}

	/**
	 * Updates the fetchStart and fetchEnd according to isFetchWindowExtended()
	 */
	private void updateFetchRange() {
		// The switch has no default case, so an unlisted period leaves fetchStart unchanged when
		// the window is extended.
		fetchEnd = rangeEnd;
		if (isFetchWindowExtended()) {
			switch (period) {
			case WEEK:
				fetchStart = rangeStart.minusWeeks(1);
				break;
			case MONTH:
				fetchStart = rangeStart.minusDays(MONTH_DAYS);
				break;
			case YEAR:
				fetchStart = rangeStart.minusDays(YEAR_DAYS);
				break;
			}
		} else {
			fetchStart = rangeStart;
		}
	}

	protected long getFetchStartMillis() {
		return fetchStart.toDateTimeAtStartOfDay(DateTimeZone.UTC)
				.getMillis();
	}

	protected long getFetchEndMillis() {
		// Last millisecond of fetchEnd in UTC: midnight plus 86,400,000 minus 1.
		return fetchEnd
				.toDateTimeAtStartOfDay(DateTimeZone.UTC)
				.plusDays(1)
				.minusMillis(1)
				.getMillis();
	}

	/**
	 * Start the loader if not started, otherwise simply reload the loader
	 */
	protected final void startLoader(int id, LoaderManager.LoaderCallbacks callbacks, Bundle args) {
		android.support.v4.content.Loader loader = loaderManager.getLoader(id);

		// A missing or unstarted loader takes initLoader; a started one takes restartLoader
		// with the new args and callbacks.
		if (loader == null || !loader.isStarted()) {
			loaderManager.initLoader(id, args, callbacks);
		} else {
			loaderManager.restartLoader(id, args, callbacks);
		}
	}

	private void trackPeriodChange(AnalyticsPeriods.Period period) {
		BaseApplication.getAnalyticsManager().trackCategoryEvent(getAnalyticsCategory(),
							   AnalyticsManager.buildAttributes("label", period.getLabel()));
	}
}
