package com.ua.zenvenix.internal.usergoal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.net.json.DateAdapter;

import java.util.Date;

/**
 * A user's goals: /v7.1/user_goal/?user_id=&period=P1D&date_overlaps=&root= (the date in UTC,
 * ISO 8601; root: the root goal's id, for a goal's history).
 */
public class UserGoalListRef extends LinkListRef<UserGoal> {

    public static final Parcelable.Creator<UserGoalListRef> CREATOR = new Parcelable.Creator<UserGoalListRef>() {
        @Override
        public UserGoalListRef createFromParcel(Parcel source) {
            return new UserGoalListRef(source.readString());
        }

        @Override
        public UserGoalListRef[] newArray(int size) {
            return new UserGoalListRef[size];
        }
    };

    public UserGoalListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(UserGoalService.PATH);
        }

        public Builder setUserId(String userId) {
            setParam("user_id", userId);
            return this;
        }

        public Builder setPeriod(Period period) {
            setParam("period", period == null ? null : period.toString());
            return this;
        }

        public Builder setDateOverlaps(Date date) {
            setParam("date_overlaps", DateAdapter.write(date));
            return this;
        }

        /**
         * Goals that start before this date (with afterEndDate: goals that overlap a range).
         */
        public Builder beforeStartDate(Date date) {
            setParam("start_date_before", DateAdapter.write(date));
            return this;
        }

        /**
         * Goals that end after this date.
         */
        public Builder afterEndDate(Date date) {
            setParam("end_date_after", DateAdapter.write(date));
            return this;
        }

        public Builder setRoot(Integer rootId) {
            setParam("root", rootId == null ? null : String.valueOf(rootId));
            return this;
        }

        public UserGoalListRef build() {
            return new UserGoalListRef(getHref());
        }
    }
}
