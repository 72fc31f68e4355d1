package com.ua.zenvenix.group.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;
import com.ua.zenvenix.internal.Link;

/**
 * A page of a challenge iteration's leaderboard, under _embedded.group_leaderboards, with links
 * to the previous and next iterations.
 */
public class GroupLeaderboardList extends AbstractEntityList<GroupLeaderboard> {

    public static final Parcelable.Creator<GroupLeaderboardList> CREATOR = new Parcelable.Creator<GroupLeaderboardList>() {
        @Override
        public GroupLeaderboardList createFromParcel(Parcel source) {
            return new GroupLeaderboardList(source);
        }

        @Override
        public GroupLeaderboardList[] newArray(int size) {
            return new GroupLeaderboardList[size];
        }
    };

    public GroupLeaderboardList() {
        super();
    }

    private GroupLeaderboardList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "group_leaderboards";
    }

    public Link getNextIteration() {
        return getLink("next_iteration");
    }

    public Link getPreviousIteration() {
        return getLink("previous_iteration");
    }
}
