package com.ua.zenvenix.sleep;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.net.json.DateAdapter;

import java.util.Date;
import java.util.Locale;

/**
 * The current user's sleeps in a span: /v7.1/sleep/?target_start_datetime=
 * &target_end_datetime=&field_set=time_series (UTC, ISO 8601).
 */
public class SleepListRef extends LinkListRef<Sleep> {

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

    private SleepListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(SleepService.PATH);
        }

        public Builder setTargetStartDateTime(Date date) {
            setParam("target_start_datetime", DateAdapter.write(date));
            return this;
        }

        public Builder setTargetEndDateTime(Date date) {
            setParam("target_end_datetime", DateAdapter.write(date));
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
