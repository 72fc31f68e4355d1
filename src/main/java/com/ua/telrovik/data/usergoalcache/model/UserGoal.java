/*
 * Holds a flattened cached copy of an SDK user goal. The constructor copies dates, period, id,
 * state and the first threshold metric into queryable fields, and stores the whole SDK goal as
 * JSON in `sdkGoal` so `toSdkUserGoal` can rebuild it. The `COLUMN_` constants name the matching
 * columns used in loader selections and sort orders. Parceling writes and reads the same eleven
 * fields in one fixed order.
 */
package com.ua.telrovik.data.usergoalcache.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.net.GsonFactory;
import com.ua.zenvenix.internal.usergoal.UserGoalCriteria;
import com.ua.zenvenix.internal.usergoal.UserGoalMetric;

import java.util.Date;
import java.util.List;

public class UserGoal implements Parcelable {
    /**
     * Each constant equals its field name; the loader factory filters on `COLUMN_PERIOD`,
     * `COLUMN_START_DATE` and `COLUMN_END_DATE` and sorts on `COLUMN_CREATED_DATE`.
     */
    final public static String COLUMN_DATA_TYPE = "dataType";
    final public static String COLUMN_DATA_FIELD = "dataField";
    final public static String COLUMN_OPERATOR = "operator";
    final public static String COLUMN_VALUE = "value";
    final public static String COLUMN_SDK_GOAL = "sdkGoal";
    final public static String COLUMN_SELF_ID = "selfId";
    final public static String COLUMN_STATE = "state";
    final public static String COLUMN_CREATED_DATE = "createdDate";
    final public static String COLUMN_START_DATE = "startDate";
    final public static String COLUMN_END_DATE = "endDate";
    final public static String COLUMN_PERIOD = "period";

    @Expose public String dataType;
    @Expose public String dataField;
    @Expose public String operator;
    @Expose public Double value;
    @Expose public String sdkGoal;
    @Expose public String selfId;
    @Expose public String state;
    @Expose public Date createdDate;
    @Expose public Date startDate;
    @Expose public Date endDate;
    @Expose public Period period;


    public UserGoal() {}

    public UserGoal(@NonNull com.ua.zenvenix.internal.usergoal.UserGoal userGoal) {

        // Only the first criterion's first metric group's first metric is copied; for criteria
        // `[[m1, m2], [m3]]` the fields come from `m1`. If any level is null or empty, `dataType`,
        // `dataField`, `value` and `operator` stay null.
        List<UserGoalCriteria> criteria = userGoal.getGoalCriteria();
        if (criteria != null && !criteria.isEmpty()) {
            UserGoalCriteria uc = criteria.get(0);
            if (uc != null) {
                List<List<UserGoalMetric>> metrics = uc.getThresholdMetrics();
                if (metrics != null && !metrics.isEmpty() && metrics.get(0) != null && !metrics.get(0).isEmpty()) {
                    UserGoalMetric metric = metrics.get(0).get(0);
                    this.dataType = metric.getDataType().getId();
                    this.dataField = metric.getDataField().getId();
                    this.value = metric.getValue();
                    this.operator = metric.getOperator();
                }
            }
        }
        this.startDate = userGoal.getStartDate();
        this.createdDate = userGoal.getCreatedDate();
        this.endDate = userGoal.getEndDate();
        this.period = userGoal.getPeriod();
        this.selfId = userGoal.getRef().getId();
        this.state = userGoal.getGoalState().toString();
        // The flat fields are just a copy for querying; the full goal survives only in this JSON
        // string.
        this.sdkGoal = GsonFactory.newUserGoalInstance().toJson(userGoal);
    }

    public com.ua.zenvenix.internal.usergoal.UserGoal toSdkUserGoal() {
        // Uses the same `GsonFactory` configuration as the constructor, so the JSON it wrote
        // round-trips; a null `sdkGoal` gives null, since Gson returns null for null input.
        return GsonFactory.newUserGoalInstance().fromJson(this.sdkGoal, com.ua.zenvenix.internal.usergoal.UserGoal.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands in for a null date, and the `Parcel` constructor maps -1 back to null.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.createdDate != null ? this.createdDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeParcelable(this.period, 0);
        dest.writeString(this.selfId);
        dest.writeString(this.dataType);
        dest.writeString(this.dataField);
        // `writeValue` is used rather than `writeDouble` so a null `value` survives and is read
        // back with `readValue`.
        dest.writeValue(this.value);
        dest.writeString(this.operator);
        dest.writeString(this.state);
        dest.writeString(this.sdkGoal);
    }

    public static final Parcelable.Creator<UserGoal> CREATOR = new Parcelable.Creator<UserGoal>() {
        @Override
        public UserGoal createFromParcel(Parcel source) {
            return new UserGoal(source);
        }

        @Override
        public UserGoal[] newArray(int size) {
            return new UserGoal[size];
        }
    };

    /**
     * Reads must follow exactly the order of `writeToParcel`; moving or adding a field on only one
     * side shifts every later read.
     */
    protected UserGoal(Parcel in) {
        long date = in.readLong();
        this.startDate = date == -1 ? null : new Date(date);
        date = in.readLong();
        this.createdDate = date == -1 ? null : new Date(date);
        date = in.readLong();
        this.endDate = date == -1 ? null : new Date(date);
        // `period` was written with `writeParcelable`, so it is read back using `Period`'s class
        // loader.
        this.period = in.readParcelable(Period.class.getClassLoader());
        this.selfId = in.readString();
        this.dataType = in.readString();
        this.dataField = in.readString();
        this.value = (Double) in.readValue(Double.class.getClassLoader());
        this.operator = in.readString();
        this.state = in.readString();
        this.sdkGoal = in.readString();
    }
}
