/*
 * Lets the user pick whether a weight challenge ranks by loss or by gain, and whether change is
 * counted in mass or in percent. onCreate reads the data field and title from the launching intent
 * and sets up two wheel pickers with their arrow images. readSelections turns the picker positions
 * into two enum fields, which onNextClicked writes into the same extras bundle before starting the
 * date picker. Injected fields are used right after super.onCreate, so they must be bound by then.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.ExtendedNumberPicker;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.GroupUtil;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;

import javax.inject.Inject;

public class ChallengeWeightPickerActivity extends BaseAppCompatActivity {
    @Inject
    SharedPreferencesUtils mSharedPrefUtil;

    @InjectView(R.id.challenge_weight_picker)
    ExtendedNumberPicker mWeightChangePicker;
    @InjectView(R.id.challenge_measurement_picker)
    ExtendedNumberPicker mMeasurementPicker;
    @InjectView(R.id.weight_picker_background)
    LinearLayout background;
    @InjectView(R.id.weight_picker_challenge_type)
    TextView mChallengeType;
    @InjectView(R.id.weight_picker_challenge_name)
    TextView mTitle;
    private String title;

    @InjectView(R.id.up_arrow)
    ImageView mUpArrow;
    @InjectView(R.id.down_arrow)
    ImageView mDownArrow;
    @InjectView(R.id.up_arrow2)
    ImageView mUpArrow2;
    @InjectView(R.id.down_arrow2)
    ImageView mDownArrow2;
    private Bundle extras;

    /**
     * Copies the caller's bundle into the intent; onCreate expects it to hold "data_field_key" and
     * "title_key".
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChallengeWeightPickerActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private BackgroundTarget backgroundTarget = new BackgroundTarget();

    /**
     * Picasso target that replaces the background layout's drawable with the loaded bitmap. On
     * failure or during the placeholder stage, the current background stays in place.
     */
    protected class BackgroundTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            background.setBackground(new BitmapDrawable(getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_challenge_weight_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // The bundle and this data field are dereferenced below without checks, so both are
        // required.
        DataField dataField = extras.getParcelable("data_field_key");
        background.setBackgroundResource(ChallengeDrawables.getBackgroundResId(dataField));

        title = extras.getString("title_key");
        mTitle.setText(title);

        // The initial type label comes from the incoming data field with no criteria. The listener
        // below replaces it with a loss or gain string once the weight picker moves.
        mChallengeType.setText(GroupUtil.getChallengeNameFromDataFieldIdAndCriteria(dataField.getId(), null));

        final String[] weightChangeValues = getResources().getStringArray(R.array.challenge_weight_fluctuation_list);
        mWeightChangePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mWeightChangePicker.setWrapSelectorWheel(false);
        // Max is length minus one, so a three-entry array gives values 0 to 2, each shown by its
        // string. Wrapping is off, so the wheel stops at both ends.
        mWeightChangePicker.setMaxValue(weightChangeValues.length - 1);
        mWeightChangePicker.setSelectorTextColor(getResources().getColor(R.color.black), weightChangeValues[0]);
        mWeightChangePicker.setDisplayedValues(weightChangeValues);
        mWeightChangePicker.updateArrowVisibility(mUpArrow, mDownArrow, 0);

        String[] measurementValues;
        // The list depends on the user's stored unit system, metric or else imperial.
        // readSelections maps the index the same way for either list.
        if (mSharedPrefUtil.getUserPreferredMeasurementSystem() == MeasurementSystem.METRIC)
            measurementValues = getResources().getStringArray(R.array.challenge_weight_measurement_list_metric);
        else
            measurementValues = getResources().getStringArray(R.array.challenge_weight_measurement_list_imperial);
        mMeasurementPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mMeasurementPicker.setWrapSelectorWheel(false);
        mMeasurementPicker.setMaxValue(measurementValues.length - 1);
        mMeasurementPicker.setSelectorTextColor(getResources().getColor(R.color.black), measurementValues[0]);
        mMeasurementPicker.setDisplayedValues(measurementValues);
        mMeasurementPicker.updateArrowVisibility(mUpArrow2, mDownArrow2, 0);

        // Anonymous listeners can only capture final locals, so the conditionally assigned array
        // is copied into a final variable.
        final String[] finalMeasurementValues = measurementValues;
        mWeightChangePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A weight value of 3 limits the measurement wheel to its first entry (max 0); any
                // other value restores the full list. The measurement arrows are refreshed
                // afterwards because its range may have just changed.
                if (newVal == 3)
                    mMeasurementPicker.setMaxValue(0);
                else
                    mMeasurementPicker.setMaxValue(finalMeasurementValues.length - 1);

                mWeightChangePicker.updateArrowVisibility(mUpArrow, mDownArrow, newVal);
                mMeasurementPicker.updateArrowVisibility(mUpArrow2, mDownArrow2, mMeasurementPicker.getValue());
                // The fields are refreshed before the label check, so the label follows the value
                // just chosen rather than the previous one.
                readSelections();
                // 1 is gain
                // 0 is lose
                if (weightChangeDirection == WeightChangeDirection.LOSE) {
                    mChallengeType.setText(getResources().getString(R.string.challenge_most_weight_loss));
                } else {
                    mChallengeType.setText(getResources().getString(R.string.challenge_most_weight_gain));
                }
            }
        });
        mMeasurementPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mMeasurementPicker.updateArrowVisibility(mUpArrow2, mDownArrow2, newVal);
                readSelections();
            }
        });

        // Runs once at start, so both enum fields hold the starting positions (index 0: LOSE and
        // POUNDS) even if Next is pressed without moving a picker.
        readSelections();
        showDarkCloseButton();
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Create_Challenges_Weight_Settings";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The toolbar home item opens the close dialog instead of the default up navigation; every
        // other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityNavigator.createCloseDialog(this).show();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    public enum WeightChangeDirection {LOSE, GAIN}

    private WeightChangeDirection weightChangeDirection;

    public enum MeasurementUnit {POUNDS, PERCENT}

    private MeasurementUnit measurementUnit;

    /**
     * Picker positions are used directly as enum ordinals: weight 0 is LOSE and 1 is GAIN,
     * measurement 0 is POUNDS and 1 is PERCENT. A position outside an enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    private void readSelections() {
        weightChangeDirection = WeightChangeDirection.values()[mWeightChangePicker.getValue()];
        measurementUnit = MeasurementUnit.values()[mMeasurementPicker.getValue()];
    }

    @OnClick(R.id.weight_picker_next_button)
    public void onNextClicked() {
        // LOSE becomes "asc" and GAIN becomes "desc". The incoming data field is then overwritten:
        // POUNDS selects the mass-change field and PERCENT the percent-change field.
        extras.putString("criteria", weightChangeDirection.ordinal() == 0 ? "asc" : "desc");
        if (measurementUnit.ordinal() == 0) {
            extras.putParcelable("data_field_key", BaseDataTypes.FIELD_MASS_CHANGE);
        } else {
            extras.putParcelable("data_field_key", BaseDataTypes.FIELD_MASS_PERCENT_CHANGE);
        }

        // The forwarded bundle is the same one read in onCreate, still carrying the title along
        // with the new criteria and data field.
        ChallengeDatePickerActivity.start(this, extras);
    }
}
