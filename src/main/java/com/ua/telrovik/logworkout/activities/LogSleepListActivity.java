/*
 * Lists the sleeps logged on one date, newest start first, and opens the sleep editor for a tapped
 * row or for a new entry. onStart sets a fresh listener on the injected loader callbacks and
 * onStop destroys the loader. loadData shows the spinner and requests sleeps in the window from
 * the log date to the next day. The listener sorts the result and keeps it in sleepList, so row
 * positions map back to Sleep objects. It then rebuilds logItems with time-range labels and
 * hours:minutes values.
 */
package com.ua.telrovik.logworkout.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks;
import com.ua.telrovik.logworkout.model.LogDataItem;
import com.ua.telrovik.logworkout.views.LogListItemListener;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepListRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

/**
 * Shows a list of logged sleeps for one date. Clicking one opens
 * LogSleepActivity to edit it.
 *
 */
public class LogSleepListActivity extends LogListActivity {

	@Inject FetchLoggedSleepLoaderCallbacks fetchLoggedSleepLoaderCallbacks;

	private List<Sleep> sleepList;

	public static void launch(Context context, LocalDate date) {
		Intent intent = new Intent(context, LogSleepListActivity.class);
		// Both list activities store the date under this same extra key.
		intent.putExtra("WeightLogDateFlag", date);
		context.startActivity(intent);
	}


	public static void launchWithReveal(BaseAppCompatActivity activity, View toolbar, LocalDate date) {
		Intent intent = new Intent(activity, LogSleepListActivity.class);
		intent.putExtra("WeightLogDateFlag", date);
		activity.startRevealActivity(toolbar, intent);
	}


	@Override protected void onStart() {
		super.onStart();
		// A new listener is built on each start, so the callbacks always refer to this activity
		// instance.
		fetchLoggedSleepLoaderCallbacks.setListener(createLoaderCallbacks());
	}

	@Override protected void onStop() {
		fetchLoggedSleepLoaderCallbacks.destroy(getSupportLoaderManager());
		super.onStop();
	}

	@Override
	protected LogListItemListener createListener() {
		return new LogListItemListener() {

			@Override
			public void onItemClick(int id) {
				// Taps are skipped until onSleepsLoaded has filled sleepList, and also when the
				// position is outside it.
				if (id != -1 && sleepList != null && id < sleepList.size()) {
					LogSleepListActivity.this.trackEvent("edit_sleep_log");
					Sleep sleep = sleepList.get(id);
					LogSleepActivity.launchEdit(LogSleepListActivity.this, sleep);
				}
			}

			@Override
			public void onAddClick() {
				LogSleepListActivity.this.trackEvent("add_new_sleep_log");
				LogSleepActivity.launchNew(LogSleepListActivity.this, logDate);
			}
		};
	}

	@Override
	protected void loadData() {
		showSpinner();
		// The end is midnight of the following day, so the query spans exactly one calendar day
		// from the log date's midnight.
		LocalDate tomorrow = logDate.plusDays(1);
		SleepListRef ref = buildSleepListRef(logDate, tomorrow);
		fetchLoggedSleepLoaderCallbacks.loadSleeps(getSupportLoaderManager(), ref);
	}

	private SleepListRef buildSleepListRef(LocalDate date, LocalDate tomorrow) {
		return SleepListRef.getBuilder()
				.setTargetStartDateTime(date.toDate())
				.setTargetEndDateTime(tomorrow.toDate())
				.setFieldSet(SleepListRef.FieldSet.TIME_SERIES)
				.build();
	}

	@Override protected void setScreenTitle() {
		setTitle(R.string.sleep_log_title);
	}

	protected FetchLoggedSleepLoaderCallbacks.SleepLoaderListener createLoaderCallbacks() {
		return new FetchLoggedSleepLoaderCallbacks.SleepLoaderListener() {

			@Override
			public void onSleepsLoaded(ArrayList<Sleep> sleeps) {
				// A null result leaves the existing rows in place but still hides the spinner.
				if (sleeps != null) {
					// Sorting happens before sleepList is saved, so the row index passed to
					// onItemClick points at the same Sleep.
					Collections.sort(sleeps, new SleepStartDateComparator());
					sleepList = sleeps;
					logItems.clear();
					for (Sleep sleep : sleeps) {
						LogDataItem item = new LogDataItem();
						// Start and end are each formatted with the inherited timeFormat, then AM
						// and PM are lowercased and the two are joined with " - ".
						item.setLabel(timeFormat.format(sleep.getStartDateTime()).replace("AM", "am").replace("PM", "pm") + " - " + timeFormat.format(sleep.getEndDateTime()).replace("AM", "am").replace("PM", "pm"));
						long seconds = sleep.getAggregates().getTotalSleep();
						// The total is split as seconds. For example, 27000 gives 27000 / 3600 = 7
						// hours and 27000 % 3600 / 60 = 30 minutes, shown as "7:30 hrs".
						item.setValue(String.format("%d:%02d hrs", seconds / 3600 , seconds % 3600 / 60));
						logItems.add(item);
					}
					setItems(logItems);
				}
				hideSpinner();
			}

			@Override
			public void onError(Exception e, BaseLoaderCallbacks callbacks) {
				UaLog.error("Error getting Sleep Logs",  e);
				Toast.makeText(LogSleepListActivity.this, "fetch sleep failure", Toast.LENGTH_SHORT).show();
				hideSpinner();
				// On failure the error is logged, a short toast is shown and the screen closes
				// instead of showing an empty list.
				finish();
			}
		};
	}

	@Override
	public String getTrackViewAnalyticKey() {
		return "Sleep_Log_List";
	}

	private class SleepStartDateComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			return compareStartDates((Sleep)obj1, (Sleep)obj2);
		}

		public int compareStartDates(Sleep sleep1, Sleep sleep2) {
			// Returns 1 when sleep1 starts earlier, so later starts sort first. Equal start times
			// return -1.
			return sleep1.getStartDateTime().getTime() < sleep2.getStartDateTime().getTime() ? 1 : -1;
		}
	}


}
