package com.ua.zenvenix.group.leaderboard;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.net.json.DateAdapter;

import java.util.Date;

/**
 * Builds the ref of a challenge iteration's leaderboard:
 * /v7.1/group_leaderboard/?group_id=&iteration=&start_datetime=&end_datetime=.
 */
public final class GroupLeaderboardListRef extends LinkListRef<GroupLeaderboard> {

    private GroupLeaderboardListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(GroupLeaderboardService.PATH);
        }

        public Builder setGroup(EntityRef<Group> groupRef) {
            setParam("group_id", groupRef == null ? null : groupRef.getId());
            return this;
        }

        public Builder setIteration(int iteration) {
            setParam("iteration", iteration);
            return this;
        }

        public Builder setStartDate(Date date) {
            setParam("start_datetime", DateAdapter.write(date));
            return this;
        }

        public Builder setEndDate(Date date) {
            setParam("end_datetime", DateAdapter.write(date));
            return this;
        }

        public GroupLeaderboardListRef build() {
            return new GroupLeaderboardListRef(getHref());
        }
    }
}
