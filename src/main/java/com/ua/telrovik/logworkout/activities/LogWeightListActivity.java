/*
 * Lists the body-mass entries logged on one date, newest first, in the user's preferred unit, and
 * opens the weight editor for a tapped row or a new entry. The launch weight comes in as an extra
 * and becomes the default for a new entry, unless a logged mass exists. onStart installs the
 * loader listener and onStop destroys the loader. loadData requests masses from the log date to
 * the next day. The listener sorts and stores the masses in massList, then rebuilds logItems with
 * a time label and a formatted weight.
 */
package com.ua.telrovik.logworkout.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.FetchLoggedWeightCallbacks;
import com.ua.telrovik.logworkout.model.LogDataItem;
import com.ua.telrovik.logworkout.views.LogListItemListener;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.bodymass.BodyMassListRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

/**
 * Shows a list of logged weights for one date. Clicking one opens
 * LogWeightActivity to edit it.
 *
 */
public class LogWeightListActivity extends LogListActivity {
	/**
	 * Intent extra key for the weight passed by launch and launchWithReveal.
	 */
	private static final String CURRENT_WEIGHT_FLAG_KEY = "currentWeightFlag";

	@Inject FetchLoggedWeightCallbacks fetchLoggedWeightCallbacks;


	private List<BodyMass> massList;

	private BodyMass selectedMass;

	/**
	 * Default weight handed to the editor for a new entry. onAddClick replaces it with the newest
	 * logged mass when one exists.
	 */
	private double currentWeight;

	public static void launch(Context context, LocalDate date, double currentWeight) {
		Intent intent = new Intent(context, LogWeightListActivity.class);
		intent.putExtra("WeightLogDateFlag", date);
		intent.putExtra(CURRENT_WEIGHT_FLAG_KEY, currentWeight);
		context.startActivity(intent);
	}


	public static void launchWithReveal(BaseAppCompatActivity activity, View toolbar, LocalDate date, double currentWeight) {
		Intent intent = new Intent(activity, LogWeightListActivity.class);
		intent.putExtra("WeightLogDateFlag", date);
		intent.putExtra(CURRENT_WEIGHT_FLAG_KEY, currentWeight);
		activity.startRevealActivity(toolbar, intent);
	}


	@Override protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		if (getIntent() != null) {
			// A missing extra falls back to 40. If there is no intent at all, the field keeps its
			// initial 0.
			currentWeight = getIntent().getDoubleExtra(CURRENT_WEIGHT_FLAG_KEY, 40d);
		}
	}

	@Override
	protected LogListItemListener createListener() {
		return new LogListItemListener() {

			@Override
			public void onItemClick(int id) {
				// Taps with position -1, or taps on an empty list, are ignored.
				if (id != -1 && !massList.isEmpty()) {
					BaseApplication.getTracker().trackEvent("edit_weight_log");
					// The chosen mass is kept in selectedMass before the editor is opened for it.
					selectedMass = massList.get(id);
					LogWeightActivity.launchEdit(LogWeightListActivity.this, logDate, selectedMass);
				}
			}

			@Override
			public void onAddClick() {
				BaseApplication.getTracker().trackEvent("add_new_weight_log");

				// massList is sorted newest first, so index 0 is the latest entry. For example, a
				// launch weight of 80 with a latest logged mass of 78.5 passes 78.5 to the editor.
				if (massList != null && !massList.isEmpty()) {
					BodyMass mass = massList.get(0);
					if (mass != null) {
						currentWeight = mass.getMass();
					}
				}
				LogWeightActivity.launchNew(LogWeightListActivity.this, logDate, currentWeight);
			}
		};
	}

	@Override protected void onStart() {
		super.onStart();
		fetchLoggedWeightCallbacks.setListener(createLoaderCallbacks());
	}

	@Override protected void onStop() {
		fetchLoggedWeightCallbacks.destroy(getSupportLoaderManager());
		super.onStop();
	}

	@Override
	protected void loadData() {
		showSpinner();
		// The window runs from the log date's midnight to the next day's midnight, covering one
		// calendar day.
		LocalDate tomorrow = logDate.plusDays(1);
		BodyMassListRef ref = buildMassListRef(logDate, tomorrow);
		fetchLoggedWeightCallbacks.loadWeights(getSupportLoaderManager(), ref);
	}

	@Override protected void setScreenTitle() {
		setTitle(R.string.weight_log_title);
	}

	private BodyMassListRef buildMassListRef(LocalDate date, LocalDate tomorrow) {
		return BodyMassListRef.getBuilder()
				.setStartDateTime(date.toDate())
				.setEndDateTime(tomorrow.toDate())
				.build();
	}

	private FetchLoggedWeightCallbacks.WeightLoaderListener createLoaderCallbacks() {
		return new FetchLoggedWeightCallbacks.WeightLoaderListener() {

			@Override
			public void onWeightsLoaded(ArrayList<BodyMass> masses) {
				// Sorting before storing keeps row indices aligned with massList for onItemClick,
				// and puts the newest entry at index 0 for onAddClick.
				Collections.sort(masses, new WeightDateComparator());
				massList = masses;
				// Rows are cleared before the size check, so an empty result replaces the list
				// with no rows.
				logItems.clear();
				if (masses != null && masses.size() > 0) {
					for (BodyMass mass : masses) {
						LogDataItem item = new LogDataItem();
						item.setLabel(timeFormat.format(mass.getDateTimeUtc()));
						// Masses are treated as kilograms. Any system other than METRIC is
						// converted with kgToPounds and labelled in pounds.
						switch(sharedPreferencesUtils.getUserPreferredMeasurementSystem()) {
						case METRIC:
							item.setValue(String.format("%s %s", numberFormat.format(mass.getMass()), 
									getString(R.string.metric_kilograms)));
							break;
						default:
							item.setValue(String.format("%s %s",
									numberFormat.format(ConversionUtils.kgToPounds(mass.getMass())),
									getString(R.string.imperial_pounds)));
							break;
						}
						logItems.add(item);
					}
				}
				// setItems and hideSpinner run even when no masses were returned.
				setItems(logItems);
				hideSpinner();
			}

			@Override
			public void onError(Exception e, BaseLoaderCallbacks callbacks) {
				UaLog.error("Error getting BodyMass",  e);
				Toast.makeText(LogWeightListActivity.this, R.string.fetch_bodymass_failure, Toast.LENGTH_SHORT).show();
				hideSpinner();
				// A failed fetch logs the error, shows a toast and closes the screen.
				finish();
			}
		};
	}

	@Override
	public String getTrackViewAnalyticKey() {
		return "Weight_Log_List";
	}

	private class WeightDateComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			return compareDateTimes((BodyMass)obj1, (BodyMass)obj2);
		}

		public int compareDateTimes(BodyMass mass1, BodyMass mass2) {
			long time1 = mass1.getDateTimeUtc().getTime();
			long time2 = mass2.getDateTimeUtc().getTime();
			// Later timestamps sort first. Identical timestamps return 0, so their relative order
			// is left to the sort.
			return time1 < time2 ? 1 : (time1 > time2 ? -1 : 0);
		}
	}

}
