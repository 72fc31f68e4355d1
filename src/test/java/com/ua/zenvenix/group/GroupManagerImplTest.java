package com.ua.zenvenix.group;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.group.invite.GroupInviteBuilder;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardListRef;
import com.ua.zenvenix.group.objective.ActivityTypeCriteriaItem;
import com.ua.zenvenix.group.objective.CriteriaImpl;
import com.ua.zenvenix.group.objective.GroupObjectiveBuilder;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.group.user.GroupUserImpl;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A challenge: its owner invites a friend, who sees the invitation and joins; the leaderboard ranks
 * the members by their runs' distance in the current week, other activities left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupManagerImplTest extends LocalService {

    private void logRun(String type, double meters) throws Exception {
        ua.getWorkoutManager().createWorkout(ua.getWorkoutManager().getWorkoutBuilderCreate().setName(type)
                .setStartTime(new Date(System.currentTimeMillis() - 60000)).setTotalDistance(meters)
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId(type).build()).build());
    }

    @Test
    public void invitedMemberJoinsAndIsRankedByTheirRunsThisWeek() throws Exception {
        User bo = signUp("bo");
        signUp("ann");
        CriteriaImpl runs = new CriteriaImpl();
        ActivityTypeCriteriaItem run = new ActivityTypeCriteriaItem();
        run.setValue(16);
        runs.addCriteriaItem(run);
        long now = System.currentTimeMillis();
        Group group = ua.getGroupManager().createGroup(new GroupBuilder().setName("Run week").setGroupObjective(
                new GroupObjectiveBuilder().setDataType(BaseDataTypes.TYPE_DISTANCE_SUMMARY).setDataField(BaseDataTypes.FIELD_DISTANCE_SUM)
                        .setPeriod(Period.ONE_WEEK).setStartDate(new Date(now - 3600000)).setEndDate(new Date(now + 13 * 86400000L))
                        .setCriteria(runs).build()).build());
        ua.getGroupInviteManager().patchGroupInvite(new GroupInviteBuilder().addGroupInvite(bo.getRef(), group.getRef()).build());
        logRun("16", 3000);

        signIn("bo");
        EntityList<Group> invited = ua.getGroupManager().fetchGroupList(
                GroupListRef.getBuilder().setUser(bo.getId()).setGroupViewType(GroupViewType.INVITED).build());
        assertEquals("Run week", invited.get(0).getName());
        Wait<GroupUser> join = new Wait<>();
        ua.getGroupUserManager().createGroupUser(new GroupUserImpl.Builder().setUserRef(bo.getRef()).setGroupRef(group.getRef()).build(), join);
        join.get();
        assertEquals(0, ua.getGroupManager().fetchGroupList(
                GroupListRef.getBuilder().setUser(bo.getId()).setGroupViewType(GroupViewType.INVITED).build()).getSize());
        assertEquals(Integer.valueOf(2), ua.getGroupManager().fetchGroupList(GroupListRef.getBuilder().setUser(bo.getId())
                .setGroupViewType(GroupViewType.IN_PROGRESS).build()).get(0).getMemberCount());
        logRun("16", 5000);
        logRun("9", 10000);

        EntityList<GroupLeaderboard> board = ua.getGroupLeaderboardManager().fetchGroupLeaderboardList(
                GroupLeaderboardListRef.getBuilder().setGroup(group.getRef()).build());
        assertEquals(2, board.getSize());
        assertEquals(bo.getId(), board.get(0).getUserRef().getId());
        assertEquals(Integer.valueOf(1), board.get(0).getRank());
        assertEquals(5000, board.get(0).getSummary().getValueDouble(BaseDataTypes.FIELD_DISTANCE_SUM), 0.1);
        assertEquals(Integer.valueOf(2), board.get(1).getRank());
        assertEquals(3000, board.get(1).getSummary().getValueDouble(BaseDataTypes.FIELD_DISTANCE_SUM), 0.1);
    }
}
