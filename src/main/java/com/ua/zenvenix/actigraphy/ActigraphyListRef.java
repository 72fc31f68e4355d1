package com.ua.zenvenix.actigraphy;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A user's days: /v7.1/actigraphy/?user=&start_date=&end_date=&timezone=&interval=
 * &fill_empty_dates=; dates are yyyy-MM-dd in the given time zone, the interval is in seconds.
 */
public class ActigraphyListRef extends LinkListRef<Actigraphy> {

    /** The spacing of the metrics' values. */
    public enum TimeInterval {
        FIFTEEN_MINUTES(900), THIRTY_MINUTES(1800), ONE_HOUR(3600);

        private final int seconds;

        TimeInterval(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    public static final Parcelable.Creator<ActigraphyListRef> CREATOR = new Parcelable.Creator<ActigraphyListRef>() {
        @Override
        public ActigraphyListRef createFromParcel(Parcel source) {
            return new ActigraphyListRef(source.readString());
        }

        @Override
        public ActigraphyListRef[] newArray(int size) {
            return new ActigraphyListRef[size];
        }
    };

    private ActigraphyListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {
        private Date startDate;
        private Date endDate;
        private TimeZone timeZone = TimeZone.getDefault();

        public Builder() {
            super(ActigraphyService.PATH);
        }

        public Builder setUserRef(EntityRef<User> userRef) {
            setParam("user", userRef == null ? null : userRef.getId());
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setTimeZone(TimeZone timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder setTimeInterval(TimeInterval interval) {
            setParam("interval", interval == null ? null : String.valueOf(interval.getSeconds()));
            return this;
        }

        public Builder setFillEmptyDates(boolean fill) {
            setParam("fill_empty_dates", fill);
            return this;
        }

        private String day(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(timeZone);
            return format.format(date);
        }

        public ActigraphyListRef build() {
            setParam("start_date", startDate == null ? null : day(startDate));
            setParam("end_date", endDate == null ? null : day(endDate));
            setParam("timezone", timeZone.getID());
            return new ActigraphyListRef(getHref());
        }
    }
}
