/*
 * Lets the user choose when a challenge starts and, for most kinds, when it ends or how many times
 * it recurs. It reads the duration unit, recurrence and suggestions that the duration picker
 * stored in the intent extras, and sets up one or two number pickers whose values are offsets from
 * today. onNextClicked turns those offsets into start and end times and a recurrence count. It
 * adds them to the same bundle and hands it to the friend-selection screen. The duration and
 * recurrence fields set in onActivityCreated steer both the setup and the final calculation.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.common.ChallengeDuration;
import com.ua.telrovik.challenges.common.ChallengeStartDate;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.ExtendedNumberPicker;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.internal.Period;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChallengeDatePickerActivity extends BaseActivity {

    /**
     * For CUSTOM the start picker tops out at 59 and the end picker at 60, so the end can always
     * sit at least one step after the latest start.
     */
    static int maxCustomValue = 60;

    @InjectView(R.id.date_picker_background)
    RelativeLayout mBackground;

    @InjectView(R.id.challenge_end_date_picker_container)
    LinearLayout mEndDatePickerContainer;

    @InjectView(R.id.start_date_picker_header)
    TextView mStartDatePickerHeader;

    @InjectView(R.id.date_picker_challenge_type)
    TextView mChallengeType;

    @InjectView(R.id.date_picker_challenge_name)
    TextView mChallengeTitle;

    @InjectView(R.id.challenge_start_date_picker)
    ExtendedNumberPicker mStartDatePicker;

    @InjectView(R.id.up_arrow)
    ImageView mUpArrow;

    @InjectView(R.id.down_arrow)
    ImageView mDownArrow;

    @InjectView(R.id.challenge_end_date_picker)
    ExtendedNumberPicker mEndDatePicker;

    @InjectView(R.id.up_arrow2)
    ImageView mUpArrow2;

    @InjectView(R.id.down_arrow2)
    ImageView mDownArrow2;

    @InjectView(R.id.challenge_date_picker_arrow)
    ImageView mMiddleArrow;

    /**
     * Both are rebuilt from ordinals in the extras and must not change after setup, because
     * onNextClicked branches on the same values.
     */
    ChallengeDurationUnit duration;
    ChallengeRecurrence recurrence;

    /**
     * The incoming extras bundle. onNextClicked adds keys to this same object and passes it on, so
     * earlier screens' keys travel forward.
     */
    private Bundle args;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_date_picker;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects the extras that start() puts on the intent. Without them this is null and the
        // next line throws.
        args = getIntent().getExtras();

        DataField dataField = args.getParcelable("data_field_key");
        int bgId = ChallengeDrawables.getBackgroundResId(dataField);
        mBackground.setBackgroundResource(bgId);
        mChallengeTitle.setText(args.getString("title_key"));

        Period period = args.getParcelable("period_key");
        mChallengeType.setText(ChallengeFormatter.formatChallengeType(dataField, period));

        // A missing key gives ordinal 0. An ordinal past the enum's size throws
        // ArrayIndexOutOfBoundsException when values() is indexed.
        int duration_index = args.getInt("duration_key", 0);
        int recurrence_index = args.getInt("recurrence_key", 0);
        duration = ChallengeDurationUnit.values()[duration_index];
        recurrence = ChallengeRecurrence.values()[recurrence_index];

        // Suggested start date and length, again stored as enum ordinals. They only seed the
        // pickers' initial values further down.
        ChallengeStartDate start = ChallengeStartDate.values()[args.getInt(
                "suggested_start_date_key", 0)];
        ChallengeDuration dur = ChallengeDuration.values()[args.getInt(
                "suggested_duration_key", 0)];

        NumberPicker.Formatter formatter;
        // MONTH labels each step as a month. Every other unit labels steps as days, because the
        // start picker always counts days except for MONTH.
        if (duration == ChallengeDurationUnit.MONTH) {
            formatter = createMonthFormatter();
        } else {
            formatter = retryPendingLoaders();
        }
        mStartDatePicker.setDescendantFocusability(ExtendedNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Non-CUSTOM challenges can start up to a year ahead: 365 or 366 steps, depending on the
        // current year. The minimum stays at the picker default.
        if (duration.equals(ChallengeDurationUnit.CUSTOM)) {
            mStartDatePicker.setMaxValue(maxCustomValue-1);
        } else {
            mStartDatePicker.setMaxValue(new GregorianCalendar().getActualMaximum(Calendar
                    .DAY_OF_YEAR));
        }
        mStartDatePicker.setWrapSelectorWheel(false);
        mStartDatePicker.setFormatter(formatter);
        // Passes the colour together with the label that value 0 formats to.
        mStartDatePicker.setSelectorTextColor(getResources().getColor(R.color.black), formatter
                .format(0));

        // A one-time day or month challenge needs only a start. The end picker is left
        // unconfigured and hidden, and only the start picker's arrows are set here.
        if (recurrence == ChallengeRecurrence.ONETIME && (duration == ChallengeDurationUnit.DAY
                || duration == ChallengeDurationUnit.MONTH)) {
            logout();
            mStartDatePicker.updateArrowVisibility(mUpArrow, mDownArrow, mStartDatePicker.getValue());

        } else {
            mEndDatePicker.setDescendantFocusability(ExtendedNumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (duration.equals(ChallengeDurationUnit.CUSTOM)) {
                mEndDatePicker.setMaxValue(maxCustomValue);
            } else {
                mEndDatePicker.setMaxValue(new GregorianCalendar().getActualMaximum(Calendar
                        .DAY_OF_YEAR));
            }
            // For recurring weekly challenges the end picker's value is a week count, so it gets
            // week labels while the start picker keeps day labels.
            if (recurrence == ChallengeRecurrence.RECURRING && duration == ChallengeDurationUnit
                    .WEEK) {
                formatter = createWeekFormatter();
            }
            mEndDatePicker.setFormatter(formatter);
            mEndDatePicker.setSelectorTextColor(getResources().getColor(R.color.black), formatter
                    .format(0));


            // One-time week: end at least 6 days after today, matching the start+6 default below.
            // Recurring week: at least 2 weeks. Any other case: at least 1.
            if (recurrence == ChallengeRecurrence.ONETIME && duration == ChallengeDurationUnit
                    .WEEK) {
                mEndDatePicker.setMinValue(6);
            } else if (recurrence == ChallengeRecurrence.RECURRING && duration ==
                    ChallengeDurationUnit.WEEK) {
                mEndDatePicker.setMinValue(2);
            } else {
                mEndDatePicker.setMinValue(1);
            }
            mEndDatePicker.setOnValueChangedListener(new EndDateChangeListener(this));
        }
        // Applied even when the end picker is hidden, so it is also set in the one-time day/month
        // case.
        mEndDatePicker.setWrapSelectorWheel(false);
        mStartDatePicker.setOnValueChangedListener(new StartDateChangeListener(this));
        // NumberPicker clamps setValue to its range when wrapping is off. A suggestion past the
        // maximum lands on the maximum.
        mStartDatePicker.setValue(start.toPickerValue(startOfDay()));
        // CUSTOM end = start + suggested day count, clamped to 60. For example, start 5 with a
        // 30-day suggestion gives 35. A one-time week gets start + 6, e.g. 3 → 9. Other
        // combinations keep the end picker's minimum.
        if (duration == ChallengeDurationUnit.CUSTOM) {
            mEndDatePicker.setValue(mStartDatePicker.getValue() + dur.getDayCount());
        } else if (duration == ChallengeDurationUnit.WEEK && recurrence == ChallengeRecurrence
                .ONETIME) {
            mEndDatePicker.setValue(mStartDatePicker.getValue() + 6);
        }
    }

    /**
     * Refreshes the up/down arrows of both pickers from their current values. The end picker is
     * refreshed even when it is hidden.
     */
    final void checkForceUpgrade() {
        mStartDatePicker.updateArrowVisibility(mUpArrow, mDownArrow, mStartDatePicker.getValue());
        mEndDatePicker.updateArrowVisibility(mUpArrow2, mDownArrow2, mEndDatePicker.getValue());
    }

    /**
     * Hides the end-date container, the start header and the arrow between the pickers, leaving a
     * single start picker on screen.
     */
    private void logout() {
        mEndDatePickerContainer.setVisibility(View.GONE);
        mStartDatePickerHeader.setVisibility(View.GONE);
        mMiddleArrow.setVisibility(View.GONE);
    }

    /**
     * Returns the day formatter used for every non-MONTH unit.
     */
    private NumberPicker.Formatter retryPendingLoaders() {
        return new DayFormatter(this);
    }

    private NumberPicker.Formatter createWeekFormatter() {
        return new WeekFormatter(this);
    }

    private NumberPicker.Formatter createMonthFormatter() {
        return new MonthFormatter(this);
    }

    /**
     * Midnight today in the default time zone. Each call returns a new calendar, so callers can
     * add to it freely.
     */
    final Calendar startOfDay() {
        Calendar startOfDay = new GregorianCalendar();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay;
    }

    /**
     * Midnight on the first day of the current month. Month offsets are counted from here, not
     * from today.
     */
    final Calendar startOfMonth() {
        Calendar startOfMonth = startOfDay();
        startOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        return startOfMonth;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button shows a cancel confirmation and reports the item as handled. Any other
        // item goes to the base class.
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

    @OnClick(R.id.date_picker_next_button)
    public void onNextClicked() {
        Calendar start_calendar;
        // MONTH start = first of this month plus the picker value in months. For example, value 2
        // in March gives 1 May. Other units use today plus the value in days.
        if (duration == ChallengeDurationUnit.MONTH) {
            start_calendar = startOfMonth();
            start_calendar.add(Calendar.MONTH, mStartDatePicker.getValue());
        } else {
            start_calendar = startOfDay();
            start_calendar.add(Calendar.DAY_OF_MONTH, mStartDatePicker.getValue());
        }

        // For recurring weekly challenges the end picker counts weeks while the start picker counts days
        int num_recurrences = recurrence == ChallengeRecurrence
                .RECURRING ? (duration == ChallengeDurationUnit.WEEK
                ? mEndDatePicker.getValue() - Math.round(mStartDatePicker.getValue() / 7)
                : mEndDatePicker.getValue() - mStartDatePicker.getValue() + 1)
                : 1;

        // The end is built on a clone so that start_calendar stays unchanged for the putLong
        // below.
        Calendar end_calendar = (Calendar) start_calendar.clone();
        // Day, week and month end one minute before the period boundary. For example, a one-time
        // day starting Jan 5 00:00 ends Jan 5 23:59, and 3 recurring weeks from Jan 5 end Jan 25
        // 23:59.
        if (duration == ChallengeDurationUnit.DAY) {
            end_calendar.add(Calendar.DAY_OF_MONTH, num_recurrences);
            end_calendar.add(Calendar.MINUTE, -1);
        } else if (duration == ChallengeDurationUnit.WEEK) {
            end_calendar.add(Calendar.WEEK_OF_YEAR, num_recurrences);
            end_calendar.add(Calendar.MINUTE, -1);
        } else if (duration == ChallengeDurationUnit.MONTH) {
            end_calendar.add(Calendar.MONTH, num_recurrences);
            end_calendar.add(Calendar.MINUTE, -1);
        } else {
            // CUSTOM ends exactly end−start days after the start at midnight, with no minute taken
            // off. For example, start 2, end 32 gives 30 days.
            end_calendar.add(Calendar.DAY_OF_MONTH, mEndDatePicker.getValue() - mStartDatePicker
                    .getValue());
        }

        // Keys read by the next screen. They are added to the extras bundle that arrived with this
        // activity.
        args.putLong("start_time_millis_key", start_calendar.getTimeInMillis());
        args.putLong("end_time_millis_key", end_calendar.getTimeInMillis());
        args.putInt("num_recurrences_key", num_recurrences);

        ChallengeSelectFriendsActivity.start(this, args);

    }

    /**
     * Copies the supplied bundle into the intent's extras. onActivityCreated reads its keys back
     * from getIntent().getExtras().
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, ChallengeDatePickerActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
