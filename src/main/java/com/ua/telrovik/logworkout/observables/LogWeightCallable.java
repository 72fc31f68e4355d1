/*
 * Saves a body mass entry through the injected BodyMassManager in one of two modes. Constructed
 * with an existing BodyMass, call passes it to updateBodyMass. Constructed with a weight and date,
 * it builds a new entry stamped with that date, the device's default time zone and the
 * superclass's manual data source, and passes it to createBodyMass. With onlyIfChanged set, the
 * create path is skipped and null is returned when the weight matches the current user's stored
 * weight.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.bodymass.BodyMassBuilder;
import com.ua.zenvenix.bodymass.BodyMassManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class LogWeightCallable extends BaseDataSourceCallable {

    @Inject BodyMassManager bodyMassManager;
    @Inject UserManager userManager;

    private double weight;
    private Date date;
    private boolean onlyIfChanged;
    private BodyMass bodyMass;

    public LogWeightCallable(BodyMass bodyMass) {
        this.bodyMass = bodyMass;
        // Only the date is copied from the entry; weight stays 0 and onlyIfChanged stays false,
        // and the update path reads neither.
        date = bodyMass.getDateTimeUtc();
    }

    public LogWeightCallable(double weight, Date date) {
        this(weight, date, false);
    }

    public LogWeightCallable(double weight, Date date, boolean onlyIfChanged) {
        this.weight = weight;
        this.date = date;
        this.onlyIfChanged = onlyIfChanged;
    }

    @Override
    public Object call() throws Exception {
        return saveBodyMass();
    }

    public BodyMass saveBodyMass() throws Exception {
        BodyMass bodyMassReturning = null;
        if (bodyMass == null) {
            // Returns null without saving, so callers must accept a null result when onlyIfChanged
            // is true.
            if (onlyIfChanged && !isWeightChanged(weight)) return null;

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            BodyMassBuilder builder = new BodyMassBuilder();
            builder.setDateTimeUtc(cal.getTime());
            // A Date holds no zone, so the zone recorded is the Calendar's default zone at call
            // time.
            builder.setDateTimeTimezone(cal.getTimeZone().getID());
            // The external ID is the date's epoch milliseconds as text; for example, 1,000,000 ms
            // gives "1000000", so two entries at the same instant share an ID.
            builder.setExternalID(String.valueOf(cal.getTimeInMillis()));
            builder.setMass(weight);
            builder.setDataSource(getOrCreateManualDataSource());
            bodyMassReturning = bodyMassManager.createBodyMass(builder.build());
        } else {
            bodyMassReturning = bodyMassManager.updateBodyMass(bodyMass);

        }
        return bodyMassReturning;
    }

    /**
     * No current user counts as unchanged, so nothing is saved, while a user with no stored weight
     * counts as changed. Otherwise both values are compared after ConversionUtils.round with 1 as
     * the second argument.
     */
    private boolean isWeightChanged(double weight) {
        User user = userManager.getCurrentUser();
        return user != null && (user.getWeight() == null || (ConversionUtils.round(weight, 1)) !=
                (ConversionUtils.round(user.getWeight().doubleValue(), 1)));
    }
}
