/*
 * Reads today's step count deltas and activity segments from the injected GoogleFitManager and
 * packs the two data sets into a FitnessData, passing null for its last two arguments.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResult;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.settings.models.FitnessData;

import java.util.Calendar;

import javax.inject.Inject;

public class GoogleFitDataLoader extends BaseLoader {

    @Inject
    GoogleFitManager googleFitManager;

    public GoogleFitDataLoader(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() {
        return fetchFitData();
    }

    protected FitnessData fetchFitData() {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // This truncates to local midnight in the device time zone; for example, 14:35:12.250
        // today becomes 00:00:00.000 today.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long endTime = cal.getTimeInMillis();

        long now = System.currentTimeMillis();

        // Both reads use the window from that midnight, held in endTime, up to now, and each
        // result is then asked for the data set of the same type it requested.
        DataReadResult stepsResult = googleFitManager.readData(DataType.TYPE_STEP_COUNT_DELTA, endTime, now);
        DataReadResult caloriesResult = googleFitManager.readData(DataType.TYPE_ACTIVITY_SEGMENT, endTime, now);

        return new FitnessData(stepsResult.getDataSet(DataType.TYPE_STEP_COUNT_DELTA), caloriesResult.getDataSet(DataType.TYPE_ACTIVITY_SEGMENT), null, null);
    }
}
