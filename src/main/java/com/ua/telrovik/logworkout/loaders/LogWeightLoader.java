/*
 * Records one weight value as a new body mass entry through the injected Ua SDK, stamped with the
 * current time and the device time zone. loadData returns a LogWeightResult wrapping the stored
 * BodyMass. On a UaException it returns a result wrapping null instead of throwing, so a caller
 * detects failure by the null body mass.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.logworkout.loaders.result.LogWeightResult;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.bodymass.BodyMassBuilder;
import com.ua.zenvenix.internal.Ua;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class LogWeightLoader extends BaseLoader {

	private double weight;

    @Inject Ua mUaSdk;

	public LogWeightLoader(Context context, double weight) {
		super(context);
		this.weight = weight;
	}

    /**
     * Calls BodyMassManager.updateBodyMass();
     * @return LogWeightResult wrapping the updated BodyMass, or null on failure
     */
    protected LogWeightResult updateWeight() {
        LogWeightResult result;
        Calendar cal = Calendar.getInstance();
        // cal keeps the default time zone, and its ID is sent alongside the timestamp.
        cal.setTime(new Date());

        try {
            BodyMassBuilder builder = new BodyMassBuilder();
            builder.setDateTimeUtc(cal.getTime());
            builder.setDateTimeTimezone(cal.getTimeZone().getID());
            builder.setRecorderType("client_manual_creation");
            // The current time in milliseconds becomes the reference key, so two logs made in the
            // same millisecond get the same key.
            builder.setReferenceKey(String.valueOf(cal.getTimeInMillis()));
            // The mass is sent as the double's string form, so 72.5 becomes "72.5".
            builder.setMass(String.valueOf(weight));
            BodyMass bodyMass = mUaSdk.getBodyMassManager().updateBodyMass(builder.build());
            result = new LogWeightResult(bodyMass);
        } catch (UaException e) {
            UaLog.debug("This call also doesn't work");
            // The exception is swallowed here, and the null inside the result is the only sign of
            // failure that reaches deliverResult.
            result = new LogWeightResult(null);
        }
        return result;
    }

	/**
	 * Load the specified weight
	 */
    @Override
	protected Object loadData() {
		return updateWeight();
	}
}
