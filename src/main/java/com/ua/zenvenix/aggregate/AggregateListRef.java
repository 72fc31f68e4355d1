package com.ua.zenvenix.aggregate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A user's aggregates: /v7.1/aggregate/?user=&data_types=a,b&period=P1D&start_date=&end_date=
 * (dates yyyy-MM-dd).
 */
public class AggregateListRef extends LinkListRef<Aggregate> {

    public static final Parcelable.Creator<AggregateListRef> CREATOR = new Parcelable.Creator<AggregateListRef>() {
        @Override
        public AggregateListRef createFromParcel(Parcel source) {
            return new AggregateListRef(source.readString());
        }

        @Override
        public AggregateListRef[] newArray(int size) {
            return new AggregateListRef[size];
        }
    };

    private AggregateListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {
        private final StringBuilder dataTypes = new StringBuilder();

        public Builder() {
            super(AggregateService.PATH);
        }

        private static String day(Date date) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        }

        public Builder setUser(EntityRef<User> userRef) {
            setParam("user", userRef == null ? null : userRef.getId());
            return this;
        }

        public Builder addDataType(DataType dataType) {
            dataTypes.append(dataTypes.length() > 0 ? "," : "").append(dataType.getId());
            return this;
        }

        public Builder setPeriod(Period period) {
            setParam("period", period == null ? null : period.toString());
            return this;
        }

        public Builder setStartDate(Date date) {
            setParam("start_date", date == null ? null : day(date));
            return this;
        }

        public Builder setEndDate(Date date) {
            setParam("end_date", date == null ? null : day(date));
            return this;
        }

        public AggregateListRef build() {
            setParam("data_types", dataTypes.length() > 0 ? dataTypes.toString() : null);
            return new AggregateListRef(getHref());
        }
    }
}
