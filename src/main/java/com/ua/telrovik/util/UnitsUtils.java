/*
 * Converts between the user's preferred measurement system and weight labels and values. Both
 * paths read getUserPreferredMeasurementSystem from the given SharedPreferencesUtils, and the
 * Context overload only resolves the chosen string id.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.support.annotation.StringRes;

import com.ua.telrovik.R;
import com.ua.zenvenix.MeasurementSystem;

public class UnitsUtils {

    public static String getPreferredWeightUnitsLabel(Context context, SharedPreferencesUtils prefsUtils) {
        return context.getString(getPreferredWeightUnitsLabel(prefsUtils));
    }

    @StringRes
    public static int getPreferredWeightUnitsLabel(SharedPreferencesUtils prefsUtils) {
        // Returns the pounds label only for IMPERIAL; any other system gets the kilograms label.
        return prefsUtils.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL
                ? R.string.weight_lbs
                : R.string.weight_kg;
    }

    public static double getPreferredWeightUnitsValue(SharedPreferencesUtils prefsUtils, double weightInKg) {
        // Values are stored in kilograms and converted for every system other than METRIC, so 10
        // kg is passed through ConversionUtils.kgToPounds under IMPERIAL.
        return prefsUtils.getUserPreferredMeasurementSystem() != MeasurementSystem.METRIC
                ? ConversionUtils.kgToPounds(weightInKg)
                : weightInKg;
    }
}
