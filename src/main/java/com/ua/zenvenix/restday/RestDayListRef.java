package com.ua.zenvenix.restday;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The reference used to identify a list of rest days.
 */
public class RestDayListRef implements EntityListRef<RestDay> {

    /**
     * The creator used for reconstructing the object from a parcel.
     */
    public static Parcelable.Creator<RestDayListRef> CREATOR = new Parcelable.Creator<RestDayListRef>() {
        @Override
        public RestDayListRef createFromParcel(Parcel source) {
            return new RestDayListRef(source);
        }

        @Override
        public RestDayListRef[] newArray(int size) {
            return new RestDayListRef[size];
        }
    };

    private final String href;

    private RestDayListRef(Parcel in) {
        // Only href is parceled; getId always returns null, so nothing else is needed.
        href = in.readString();
    }

    private RestDayListRef(Builder builder){
        this.href = builder.getHref();
    }

    @Override
    public String getId() {
        // A list ref has no id; the href with its query parameters identifies it.
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    /**
     * Gets builder.
     *
     * @return the builder
     */
    public static Builder getBuilder(){
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }

    /**
     * The type Builder.
     */
    public static class Builder extends BaseReferenceBuilder {

        private static final String TARGET_DATE = "target_date";
        /**
         * Four-digit year, two-digit month and day, formatted with Locale.US so the digits do not
         * follow the device locale.
         */
        private static final String DATE_FORMAT = "yyyy-MM-dd";

        private Date date;
        private static final String START_DATE = "start_date";
        private static final String END_DATE = "end_date";

        private Date startDate;
        private Date endDate;

        /**
         * Constructs a Builder.
         */
        public Builder() {
            super("/v7.1/rest_day/");
        }

        /**
         * Sets target date.
         *
         * @param date the date
         * @return this builder
         */
        public Builder setTargetDate(Date date){
            this.date  = date;
            return this;
        }

        /**
         * Sets start date.
         *
         * @param date the date
         * @return this builder
         */
        public Builder setStartDate(Date date){
            startDate = date;
            return this;
        }

        /**
         * Sets end date.
         *
         * @param date the date
         * @return this builder
         */
        public Builder setEndDate(Date date){
            endDate = date;
            return this;
        }

        /**
         * Construct a rest day list reference.
         *
         * @return a rest day list reference
         */
        public RestDayListRef build() {
            // A target date takes precedence. Without one, both start and end must be set; a
            // single range end is rejected.
            if (date == null && (startDate == null || endDate == null)){
                throw new IllegalStateException("Must specify targetDate, or start and end date.");
            }

            if (date != null) {
                // A new SimpleDateFormat per call, since instances are not thread-safe. It uses
                // the default time zone, so the day written depends on the device zone.
                String dateString = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
                setParam(TARGET_DATE, dateString);
            } else {
                String startDateString = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(startDate);
                String endDateString = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(endDate);
                setParam(START_DATE, startDateString);
                setParam(END_DATE, endDateString);
            }
            // The href is fixed here, so calling setters after build does not change this ref.
            return new RestDayListRef(this);
        }
    }
}
