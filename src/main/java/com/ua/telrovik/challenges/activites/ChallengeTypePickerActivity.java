/*
 * Lets the user choose an activity type and one of its sub types for a new challenge, then
 * forwards the choice to the naming step. onActivityCreated loads the type list from the injected
 * parser or from saved state, attaches a listener to each scroller and fills both, with the first
 * type and its first sub type preselected. The listener objects call back into this activity, and
 * selectSubWorkoutType turns a sub type index into the sub type. onNextClicked adds the chosen
 * type name and sub type id to the incoming extras and passes them on.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller.OnActivityTypeActivatedListener;
import com.ua.telrovik.logworkout.views.SubWorkoutTypeScroller;
import com.ua.telrovik.logworkout.views.WorkoutTypeScroller;
import com.ua.telrovik.ui.ConfirmDialog;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChallengeTypePickerActivity extends BaseActivity {

    @Inject
    ILogWorkoutParser mWorkoutParser;

    @InjectView(R.id.activity_types_scroller)
    WorkoutTypeScroller mActivityTypeScroller;

    @InjectView(R.id.sub_activity_types_scroller)
    SubWorkoutTypeScroller mSubWorkoutTypeScroller;

    private OnActivityTypeActivatedListener activityTypeListener;
    private OnActivityTypeActivatedListener subTypeListener;

    WorkoutType selectedActivityType;
    ArrayList<WorkoutType> activityTypes;

    private WorkoutType selectedSubType;

    private Bundle extras;

    /**
     * The caller's extras travel with the intent so later creation steps can add their own keys to
     * the same bundle.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChallengeTypePickerActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_type_picker;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        extras = getIntent().getExtras();
        // A fresh start reads the types from the parser; after recreation the list saved under
        // key_activity_types is reused instead.
        if(savedInstanceState == null) {
            activityTypes = new ArrayList<WorkoutType>(mWorkoutParser.getChallengeLocalActivityTypes().values());
        } else {
            activityTypes = savedInstanceState.getParcelableArrayList("key_activity_types");
        }
        activityTypeListener = createActivityTypeListener();
        subTypeListener = createSubTypeListener();

        mActivityTypeScroller.setActivityTypeActivatedListener(activityTypeListener);
        mSubWorkoutTypeScroller.setActivityTypeActivatedListener(subTypeListener);

        setupWorkoutTypes();
    }

    /**
     * Requires a non-empty type list and a first type with at least one sub type, because index 0
     * is read from both lists.
     */
    private void setupWorkoutTypes() {
        mActivityTypeScroller.setWorkoutTypes(activityTypes);
        selectedActivityType = activityTypes.get(0);
        ArrayList<WorkoutType> subTypes = new ArrayList<WorkoutType>(selectedActivityType.subTypes.values());
        mSubWorkoutTypeScroller.setWorkoutTypes(subTypes);
        selectedSubType = subTypes.get(0);
    }

    private OnActivityTypeActivatedListener createActivityTypeListener() {
        return new ActivityTypeListener(this);
    }

    private OnActivityTypeActivatedListener createSubTypeListener() {
        return new SubTypeListener(this);
    }


    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Same key that onActivityCreated and onRestoreInstanceState read back, so the three must
        // stay in step.
        outState.putParcelableArrayList("key_activity_types", activityTypes);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        activityTypes = savedInstanceState.getParcelableArrayList("key_activity_types");
    }

    @OnClick(R.id.challenge_type_picker_next_button)
    public void onNextClicked() {
        // Writes into the extras taken from the intent, so the naming step receives the choice
        // together with the caller's original keys.
        extras.putString("workout_type_key", selectedActivityType.name);
        extras.putInt("sub_workout_type_key", selectedSubType.id);
        NameYourChallengeActivity.start(this, extras);
    }

    /**
     * Selects the sub type at the given index of the selected activity type.
     */
    void selectSubWorkoutType(int subWorkoutIndex){
        // The sub type list is rebuilt in the map's iteration order, the same order used to fill
        // the sub scroller, so index 2 picks the third sub type shown.
        selectedSubType = new ArrayList<WorkoutType>(selectedActivityType.subTypes.values()).get(subWorkoutIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation asks for confirmation through an exit dialog instead of leaving
                // directly; other items go to the base class.
                ConfirmDialog.createExitDialog(this).show();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
