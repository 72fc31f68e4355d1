package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;

import android.os.Parcel;

import java.util.Date;

/**
 * Builds a new goal, or a changed copy of one (to patch it). A new goal starts in the created
 * state.
 */
public class UserGoalBuilderImpl {

    private final UserGoalImpl goal;

    public UserGoalBuilderImpl() {
        goal = new UserGoalImpl();
        goal.state = UserGoalState.CREATED;
    }

    public UserGoalBuilderImpl(UserGoal source) {
        Parcel parcel = Parcel.obtain();
        try {
            GsonParcels.write(parcel, source);
            parcel.setDataPosition(0);
            goal = GsonParcels.read(parcel, UserGoalImpl.class);
        } finally {
            parcel.recycle();
        }
    }

    public UserGoalBuilderImpl setStartDate(Date startDate) {
        goal.startDate = startDate;
        return this;
    }

    public UserGoalBuilderImpl setEndDate(Date endDate) {
        goal.endDate = endDate;
        return this;
    }

    public UserGoalBuilderImpl setPeriod(Period period) {
        goal.period = period == null ? null : period.toString();
        return this;
    }

    public UserGoalBuilderImpl setUser(User user) {
        goal.setLink("user", new Link(user.getRef().getHref(), user.getRef().getId()));
        return this;
    }

    public UserGoalBuilderImpl addCriteria(UserGoalCriteria criteria) {
        goal.criteria.add((UserGoalCriteriaImpl) criteria);
        return this;
    }

    public UserGoalBuilderImpl setPrivacyLevel(Privacy.Level privacy) {
        goal.privacy = privacy;
        return this;
    }

    public UserGoalBuilderImpl setUserGoalState(UserGoalState state) {
        goal.state = state;
        return this;
    }

    public UserGoal build() {
        return goal;
    }
}
