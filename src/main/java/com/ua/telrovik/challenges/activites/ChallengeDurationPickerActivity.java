/*
 * First step of challenge setup: the user picks a duration unit and a recurrence from two
 * string-labelled number pickers. Each picker's value is used directly as an enum ordinal.
 * createUpgradeLoaderCallbacks copies the current picker values into the duration and recurrence
 * fields. It runs at the end of setup, so the fields are set before the next button can be
 * pressed. onNextClicked stores their ordinals and a derived period in the incoming extras bundle
 * and opens the date picker, which reads those same keys.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.ExtendedNumberPicker;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.internal.Period;

public class ChallengeDurationPickerActivity extends BaseActivity {

    @InjectView(R.id.challenge_duration_picker)
    ExtendedNumberPicker mDurationPicker;

    @InjectView(R.id.challenge_recurring_picker)
    ExtendedNumberPicker mRecurringPicker;

    @InjectView(R.id.duration_picker_background)
    RelativeLayout mBackground;

    @InjectView(R.id.duration_picker_challenge_type)
    TextView mChallengeType;

    @InjectView(R.id.duration_picker_challenge_name)
    TextView mTitle;

    @InjectView(R.id.up_arrow)
    ImageView mUpArrow;

    @InjectView(R.id.down_arrow)
    ImageView mDownArrow;

    @InjectView(R.id.up_arrow2)
    ImageView mUpArrow2;

    @InjectView(R.id.down_arrow2)
    ImageView mDownArrow2;

    /**
     * Set by createUpgradeLoaderCallbacks from the picker positions. onNextClicked dereferences
     * both, so they must be set before it runs.
     */
    private ChallengeRecurrence recurrence;
    private ChallengeDurationUnit duration;
    private String                title;
    /**
     * The extras this screen received. Keys are added to this object and the whole bundle is
     * forwarded to the date picker.
     */
    private Bundle                args;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_duration_picker;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on extras set through start(). A null bundle throws on the following line.
        args = getIntent().getExtras();
        DataField dataField = args.getParcelable("data_field_key");

        int bgId = ChallengeDrawables.getBackgroundResId(dataField);
        mBackground.setBackgroundResource(bgId);

        title = args.getString("title_key");
        mTitle.setText(title);

        // The type label is "MOST " plus the formatted data-field name.
        String type = ChallengeFormatter.formatDataFieldName(dataField.getId());
        mChallengeType.setText("MOST " + type);

        // Range 0..length−1 gives exactly one label per value, as setDisplayedValues requires. The
        // order of this array must match ChallengeDurationUnit's order, because picker values
        // become ordinals.
        String[] durations = getResources().getStringArray(R.array.challenge_duration_list);
        mDurationPicker.setDescendantFocusability(ExtendedNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDurationPicker.setWrapSelectorWheel(false);
        mDurationPicker.setMaxValue(durations.length - 1);
        mDurationPicker.setSelectorTextColor(getResources().getColor(R.color.black), durations[0]);
        mDurationPicker.setDisplayedValues(durations);
        mDurationPicker.updateArrowVisibility(mUpArrow, mDownArrow, 0);

        // Same setup as the duration picker. Each entry's position must correspond to a
        // ChallengeRecurrence ordinal.
        String[] recurrences = getResources().getStringArray(R.array.challenge_recurrence_list);
        mRecurringPicker.setDescendantFocusability(ExtendedNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mRecurringPicker.setWrapSelectorWheel(false);
        mRecurringPicker.setMaxValue(recurrences.length - 1);
        mRecurringPicker.setSelectorTextColor(getResources().getColor(R.color.black), recurrences[0]);
        mRecurringPicker.setDisplayedValues(recurrences);
        mRecurringPicker.updateArrowVisibility(mUpArrow2, mDownArrow2, 0);

        // The duration listener receives the recurrence labels as well as this activity.
        mDurationPicker.setOnValueChangedListener(new DurationChangeListener
                (this, recurrences));

        mRecurringPicker.setOnValueChangedListener(new RecurrenceChangeListener(this));

        // Seeds the fields from the initial picker values, which start at 0 here, i.e. the first
        // enum constants.
        createUpgradeLoaderCallbacks();
    }

    /**
     * Picker value i maps to values()[i]. For example, duration value 1 selects the second
     * ChallengeDurationUnit. A label array longer than the enum would throw here.
     */
    final void createUpgradeLoaderCallbacks() {
        duration = ChallengeDurationUnit.values()[mDurationPicker.getValue()];
        recurrence = ChallengeRecurrence.values()[mRecurringPicker.getValue()];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                ConfirmDialog.createCancelDialog(this).show();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @OnClick(R.id.duration_picker_next_button)
    public void onNextClicked() {
        // Stored as ordinals under the keys ChallengeDatePickerActivity reads back with
        // values()[index].
        args.putInt("duration_key", duration.ordinal());
        args.putInt("recurrence_key", recurrence.ordinal());

        // The period is derived only from the duration unit and stored for the date picker's type
        // label.
        Period period = ChallengeFormatter.toPeriod(duration);
        args.putParcelable("period_key", period);

        ChallengeDatePickerActivity.start(this, args);

    }

    /**
     * Copies the caller's bundle into the intent extras, which onActivityCreated reads as args.
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, ChallengeDurationPickerActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
