/*
 * Shows six challenge-type cells and, on a tap, starts the next screen with a Bundle describing
 * what the challenge measures. Cell 1 goes straight to NameYourChallengeActivity with a steps type
 * and fixed workout filters. Cells 2 to 5 go through openChallengeTypePicker to
 * ChallengeTypePickerActivity, passing only a data type and field. Clicks reach the handlers
 * through listeners bound by cell id, and onActivityCreated separately keeps references to the
 * same cells.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.widget.SelectChallengesCell;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

public class SelectNewChallengeActivity extends BaseActivity{
    /**
     * References to the six cells, looked up in onActivityCreated by the same ids the click
     * handlers are bound to.
     */
    SelectChallengesCell selectChallengeCell1;
    SelectChallengesCell selectChallengeCell2;
    SelectChallengesCell selectChallengeCell3;
    SelectChallengesCell selectChallengeCell4;
    SelectChallengesCell selectChallengeCell5;
    SelectChallengesCell selectChallengeCell6;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_new_challenge;
    }

    /**
     * Launches the screen with a plain Intent, so nothing is passed in and each handler builds its
     * own arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectNewChallengeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each cast assumes the view with that id is a SelectChallengesCell; any other view type
        // there throws ClassCastException.
        selectChallengeCell1 = (SelectChallengesCell) findViewById(R.id.select_challenge_cell_1);
        selectChallengeCell2 = (SelectChallengesCell) findViewById(R.id.select_challenge_cell_2);
        selectChallengeCell3 = (SelectChallengesCell) findViewById(R.id.select_challenge_cell_3);
        selectChallengeCell4 = (SelectChallengesCell) findViewById(R.id.select_challenge_cell_4);
        selectChallengeCell5 = (SelectChallengesCell) findViewById(R.id.select_challenge_cell_5);
        selectChallengeCell6 = (SelectChallengesCell) findViewById(R.id.select_challenge_cell_6);
    }

    @OnClick(R.id.select_challenge_cell_1)
    public void onSelectChallenge1Listener(){
        // These keys must match the ones the next activity reads. Steps use "Any" as the workout
        // type and -1 as the sub workout type, while the picker path sends neither value.
        Bundle args = new Bundle();
        args.putParcelable("data_type_key", BaseDataTypes.TYPE_STEPS_SUMMARY);
        args.putParcelable("data_field_key", BaseDataTypes.FIELD_STEPS_SUM);
        args.putString("workout_type_key", "Any");
        args.putInt("sub_workout_type_key", -1);
        NameYourChallengeActivity.start(this, args);
    }

    @OnClick(R.id.select_challenge_cell_2)
    public void onSelectChallenge2Listener(){
        // Energy expended summary; the workout type is left for ChallengeTypePickerActivity to
        // choose.
        openChallengeTypePicker(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY, BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM);
    }

    @OnClick(R.id.select_challenge_cell_3)
    public void onSelectChallenge3Listener(){
        // Cells 3, 4 and 5 share the sessions summary type and differ only in the field summed:
        // count, duration or distance.
        openChallengeTypePicker(BaseDataTypes.TYPE_SESSIONS_SUMMARY, BaseDataTypes.FIELD_SESSIONS_SUM);
    }

    @OnClick(R.id.select_challenge_cell_4)
    public void onSelectChallenge4Listener(){
        openChallengeTypePicker(BaseDataTypes.TYPE_SESSIONS_SUMMARY, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM);
    }

    @OnClick(R.id.select_challenge_cell_5)
    public void onSelectChallenge5Listener(){
        openChallengeTypePicker(BaseDataTypes.TYPE_SESSIONS_SUMMARY, BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM);
    }

    @OnClick(R.id.select_challenge_cell_6)
    public void onSelectChallenge6Listener(){
    }

    /**
     * Uses the same data_type_key and data_field_key names as cell 1, so both targets read the
     * type and field under identical keys.
     */
    private void openChallengeTypePicker(DataType dataType, DataField dataField) {
        Bundle args = new Bundle();
        args.putParcelable("data_type_key", dataType);
        args.putParcelable("data_field_key", dataField);
        ChallengeTypePickerActivity.start(this, args);
    }
}
