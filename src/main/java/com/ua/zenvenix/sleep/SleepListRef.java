package com.ua.zenvenix.sleep;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The current user's sleeps in a span: /v7.1/sleep/?target_start_datetime=
 * &target_end_datetime=&field_set=time_series (UTC, ISO 8601).
 */
public class SleepListRef implements EntityListRef<Sleep> {

    /** Which optional parts of the sleeps to include. */
    public enum FieldSet {
        TIME_SERIES
    }

    public static final Parcelable.Creator<SleepListRef> CREATOR = new Parcelable.Creator<SleepListRef>() {
        @Override
        public SleepListRef createFromParcel(Parcel source) {
            return new SleepListRef(source.readString());
        }

        @Override
        public SleepListRef[] newArray(int size) {
            return new SleepListRef[size];
        }
    };

    private final String href;

    private SleepListRef(String href) {
        this.href = href;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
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

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(SleepService.PATH);
        }

        private static String utc(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(date);
        }

        public Builder setTargetStartDateTime(Date date) {
            setParam("target_start_datetime", date == null ? null : utc(date));
            return this;
        }

        public Builder setTargetEndDateTime(Date date) {
            setParam("target_end_datetime", date == null ? null : utc(date));
            return this;
        }

        public Builder setFieldSet(FieldSet fieldSet) {
            setParam("field_set", fieldSet == null ? null : fieldSet.name().toLowerCase(Locale.US));
            return this;
        }

        /**
         * Takes over the query of a list href, such as a page's next link.
         */
        public Builder fromHref(String href) {
            Uri uri = Uri.parse(href);
            for (String key : uri.getQueryParameterNames()) {
                setParam(key, uri.getQueryParameter(key));
            }
            return this;
        }

        public SleepListRef build() {
            return new SleepListRef(getHref());
        }
    }
}
