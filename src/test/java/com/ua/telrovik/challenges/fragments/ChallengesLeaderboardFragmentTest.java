package com.ua.telrovik.challenges.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupBuilder;
import com.ua.zenvenix.group.objective.GroupObjectiveBuilder;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.Ua;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** Turning the phone on a challenge's screen: its leaderboard and chat come back with the challenge. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChallengesLeaderboardFragmentTest {

    @Test
    public void theChallengeStaysWhenTheScreenTurns() throws Exception {
        LocalWebService service = LocalWebService.start("challenge-leaderboard");
        try {
            Ua bob = service.signUp("bob@example.com", "secret-b");
            bob.login("bob@example.com", "secret-b");
            LocalWebService.logIn("bob@example.com", "secret-b");
            long start = System.currentTimeMillis() - 86400000L;
            Group group = bob.getGroupManager().createGroup(new GroupBuilder().setName("Step week").setGroupObjective(
                    new GroupObjectiveBuilder().setDataType(BaseDataTypes.TYPE_STEPS_SUMMARY).setDataField(BaseDataTypes.FIELD_STEPS_SUM)
                            .setPeriod(Period.ONE_WEEK).setStartDate(new Date(start)).setEndDate(new Date(start + 7 * 86400000L)).build()).build());
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            ChallengeLeaderboardActivity.start(caller, group);
            ActivityController<ChallengeLeaderboardActivity> screen = Robolectric.buildActivity(ChallengeLeaderboardActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup();

            screen.recreate();
            assertEquals("Step week", ((TextView) screen.get().findViewById(R.id.challenge_leaderboard_title)).getText().toString());
            assertNotNull("the chat", screen.get().findViewById(R.id.challenges_chat_listview));
        } finally {
            service.stop();
        }
    }
}
