/*
 * Shows the rules of one challenge. It reads a RecordGroup parcelled into the launching Intent
 * under "group_key" and formats the start and end times. It then fills a "how to win" text and a
 * "details" text from string resources. The resources are chosen by the group's field id and by
 * whether the activity type means any activity. The injected parser turns the group's criteria
 * into readable activity-type text for the details templates.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

/**
 * This class is for displaying the rules / details of a given Challenge
 */
public class ChallengeRulesActivity extends BaseActivity {

    @InjectView(R.id.challenge_rules_how_to_win_body)
    TextView mHowToWinBody;

    @InjectView(R.id.challenge_rules_details_body)
    TextView mDetailsBody;

    /**
     * Set by the injection adapter; onActivityCreated passes it to
     * ChallengeFormatter.formatCriteria.
     */
    @Inject
    ILogWorkoutParser mParser;

    /**
     * Holds the group read from the Intent; it is only used inside onActivityCreated.
     */
    private RecordGroup group;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_rules;
    }

    /**
     * Starts this activity from another activity
     *
     * @param context Context this activity is being started from
     * @param group   group of the current Challenge record challenge
     */
    public static void start(Context context, RecordGroup group) {
        Intent launch = new Intent(context, ChallengeRulesActivity.class);
        // The key must match the one read in onActivityCreated, and the group travels as a
        // Parcelable.
        launch.putExtra("group_key", group);
        context.startActivity(launch);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Retrieve the default menu
        getMenuInflater().inflate(R.menu.menu_challenges, menu);
        // Drop the items that don't apply to the rules screen
        menu.removeItem(R.id.action_bar_new);
        menu.removeItem(R.id.action_bar_rules_in_bar);
        menu.removeGroup(R.id.menu_leaderboard_group);
        // Returning the base class's result keeps its own menu handling after the items are
        // removed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here, so every selection, including home, goes to the base class.
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Intent intent = getIntent();
        // Null if the activity was launched without this extra, in which case formatting the start
        // time below throws.
        group = intent.getParcelableExtra("group_key");

        String body = "";
        String body2 = "";
        // Set the time start values
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE MMMM d h:mm a zz");
        String startTime = dateFormat.format(group.getStartTime());
        String endTime = dateFormat.format(group.getEndTime());

        String fieldId = group.getFieldId();
        String activityTypeRef = group.getActivityType();
        // This is computed for every field type, although the steps branch never uses it.
        String activityType = ChallengeFormatter.formatCriteria(group.getCriteria(), mParser);
        // "-1" or an empty id means any activity type counts
        boolean activityTypeIsAny = (activityTypeRef.equals("-1") ||
                activityTypeRef.equals("")) ? true : false;

        // Each branch below fills a template; any %s placeholders receive the arguments in the
        // order they are passed.
        Resources res = getResources();

        // Challenge data type here we handle formatting rules appropriately
        if (fieldId.equals(BaseDataTypes.FIELD_STEPS_SUM.getId())) {
            body = String.format(res.getString(R.string.challenges_rules_how_to_win_steps), startTime, endTime);
            // The steps details take only the two times and ignore the activity type.
            body2 = String.format(res.getString(R.string.challenges_rules_details_steps), startTime, endTime);
        } else if (fieldId.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())) {
            body = String.format(res.getString(R.string.challenges_rules_how_to_win_calories), startTime, endTime);
            // The "any" and "specific" templates both get the same formatted activity type; only
            // the wording of the template differs.
            if (activityTypeIsAny) {
                body2 = String.format(res.getString(R.string.challenges_rules_details_calories_any), activityType);
            } else {
                body2 = String.format(res.getString(R.string.challenges_rules_details_calories_specific), activityType);
            }
        } else if (fieldId.equals(BaseDataTypes.FIELD_SESSIONS_DURATION_SUM.getId())) {
            body = String.format(res.getString(R.string.challenges_rules_how_to_win_duration), startTime, endTime);
            if (activityTypeIsAny) {
                body2 = String.format(res.getString(R.string.challenges_rules_details_duration_any), activityType);
            } else {
                body2 = String.format(res.getString(R.string.challenges_rules_details_duration_specific), activityType);
            }
        } else if (fieldId.equals(BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM.getId())) {
            body = String.format(res.getString(R.string.challenges_rules_how_to_win_distance), startTime, endTime);
            if (activityTypeIsAny) {
                body2 = String.format(res.getString(R.string.challenges_rules_details_distance_any), activityType);
            } else {
                body2 = String.format(res.getString(R.string.challenges_rules_details_distance_specific), activityType);
            }
        } else if (fieldId.equals(BaseDataTypes.FIELD_SESSIONS_SUM.getId())) {
            body = String.format(res.getString(R.string.challenges_rules_how_to_win_workouts), startTime, endTime);
            if (activityTypeIsAny) {
                body2 = String.format(res.getString(R.string.challenges_rules_details_workout_any), activityType);
            } else {
                body2 = String.format(res.getString(R.string.challenges_rules_details_workout_specific), activityType);
            }
        }

        // Both views are always set, even when no branch matched.
        mHowToWinBody.setText(body);
        mDetailsBody.setText(body2);
    }

}
