/*
 * Drives two horizontal dials in the workout-logging screen, one for duration in minutes and one
 * for distance, and mirrors their values in text readouts. onCreateSafe seeds the per-dial maps,
 * and onViewCreatedSafe then measures the dial width and builds both dials from the stored initial
 * values. The dial setup calls onDurationDialScrolled and onDistanceDialScrolled directly and
 * passes this fragment to scroll listeners, touch listeners and posted runnables. The two handlers
 * split the value into hour/minute/second or whole/fraction text and grey the readout when the
 * dial rests on its not-specified first item. The maps dialAtStart and pendingInitialScroll are
 * keyed "duration_dial" and "distance_dial".
 */
package com.ua.telrovik.logworkout.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.adapter.TickDialAdapter;
import com.ua.telrovik.logworkout.model.DialConstants;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;

import it.sephiroth.android.library.widget.AbsHListView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BaseWorkoutFragment extends AbstractLogWorkoutFragment {

    /**
     * Taken from the application instance when the fragment object is built, not from the
     * fragment's own context.
     */
    private			final Resources         resources = BaseApplication.getInstance().getResources();
    /**
     * Always gives two fraction digits and at least one integer digit: 3.456 becomes "3.46" and 12
     * becomes "12.00". splitDistance splits this text on the format's decimal separator.
     */
    public static final DecimalFormat distanceFormat = new DecimalFormat("#0.00");
    /**
     * Pads to at least two digits, so 5 becomes "05"; larger values keep all their digits, so 100
     * hours shows "100".
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    @InjectView(R.id.log_workout_dial_duration) LogListView mDurationDial;
    @InjectView(R.id.log_workout_dial_timer_duration_hour) TextView mDurationHourTimer;
    @InjectView(R.id.log_workout_dial_timer_duration_minute) TextView mDurationMinuteTimer;
    @InjectView(R.id.log_workout_dial_timer_duration_second) TextView mDurationSecondTimer;
    @InjectView(R.id.log_workout_slide_in_helper_duration) ImageView mDurationSlideInHelper;
    @InjectView(R.id.log_workout_dial_timer_duration_colon_1) TextView mDurationColon1;
    @InjectView(R.id.log_workout_dial_timer_duration_colon_2) TextView mDurationColon2;

    @InjectView(R.id.log_workout_dial_distance) LogListView mDistanceDial;
    @InjectView(R.id.log_workout_dial_distance_before_decimal) TextView mDistanceCounterBeforeDecimal;
    @InjectView(R.id.log_workout_dial_distance_after_decimal) TextView mDistanceCounterAfterDecimal;
    @InjectView(R.id.log_workout_dial_distance_decimal) TextView mDistanceCounterDecimal;
    @InjectView(R.id.log_workout_dial_unit_distance) TextView mDistanceUnit;
    @InjectView(R.id.log_workout_dial_distance_layout_container) View mDistanceLayoutContainer;
    @InjectView(R.id.log_workout_slide_in_helper_distance) ImageView mDistanceSlideInHelper;

    @Inject SharedPreferencesUtils mSharedPreferences;

    private int savedDurationPosition = -1;
    /**
     * Both stay 0 unless setInitialValues or setTimeOnly changes them; setTimeOnly(true) sets both
     * to -1.
     */
    private double initialDuration = 0d;
    private double initialDistance = 0d;

    private boolean distanceLayoutVisible;
    protected Calendar calendar = Calendar.getInstance();
    /**
     * Handed to the distance adapter in setupDistanceDial; setTickDistance also pushes later
     * changes to the adapter and the dial.
     */
    float tickDistance;
    /**
     * Pixels of dial per DialConstants unit, computed once in initDialLayout.
     */
    double pixelsPerUnit;
    /**
     * A dial counts as at its start while its first child's left edge lies within this many pixels
     * of zero.
     */
    protected int notSpecifiedWidth;
    private int dialWidth;
    int halfWidth;
    Map<String,Boolean> dialAtStart; // per dial: whether its first child lies within the not-specified width
    Map<String,Boolean> pendingInitialScroll; // to prevent post() from being called repeatedly
    /**
     * While false, tapping the duration readout shows the duration slide-in helper.
     */
    protected boolean durationHintDisplayed;
    boolean distanceHintDisplayed;
    private TickDialAdapter distanceAdapter;
    protected DialAdapter durationAdapter;
    /**
     * In time-only mode the duration dial uses a TickDialAdapter and gets a touch listener.
     */
    boolean timeOnly = false;
    AbsHListView.OnScrollListener distanceScrollListener;
    AbsHListView.OnScrollListener durationScrollListener;
    /**
     * Set from the initial distance in setupDistanceDial and returned by getCurrentDistance.
     */
    protected double currentDistance;

    // region Timer Dial

    @OnClick(R.id.log_workout_dial_timer_duration)
    void displayDurationSlideInHelper () {

        // Only shows the image; nothing in this class hides it again.
        if (!durationHintDisplayed)
            mDurationSlideInHelper.setVisibility(View.VISIBLE);
    }

    // endregion Timer Dial

    // region Distance Dial

    @OnClick(R.id.log_workout_dial_distance_text_container)
    void displayDistanceSlideInHelper () {

        // Same rule as the duration helper, gated by distanceHintDisplayed.
        if (!distanceHintDisplayed)
            mDistanceSlideInHelper.setVisibility(View.VISIBLE);
    }

    // endregion Distance Dial

    @Override
    public int getLayoutId() { return R.layout.fragment_log_workout; }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // Capacity two, one entry per dial key.
        dialAtStart = new HashMap<String, Boolean>(2);
        pendingInitialScroll = new HashMap<String, Boolean>(2);
        // The dials report scrolls from their first layout, before the posted runnables arm these.
        pendingInitialScroll.put("duration_dial", false);
        pendingInitialScroll.put("distance_dial", false);
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Both dials are built from initialDuration and initialDistance here. setInitialValues and
        // setTimeOnly therefore only affect the first display if they are called before the view
        // is created.
        initDialLayout();
        // Applies a flag that setDistanceLayoutVisible may have stored before the container was
        // bound.
        updateDistanceLayoutVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Parcelable createSavedState() {
        // Returns null, so this method saves neither dial position.
        return null;
    }

    public void setSavedDurationPosition(int position) {
        this.savedDurationPosition = position;
    }

    public void setTickDistance(float distance) {
        tickDistance = distance;
        // Before setupDistanceDial runs the adapter is null, so only the field is stored and
        // setupDistanceDial applies it later.
        if (distanceAdapter != null) {
            distanceAdapter.setTickDistance(tickDistance);
            mDistanceDial.setTickDistance(tickDistance);
        }
    }

    public void setInitialValues(double distance, double duration, Date date, boolean pManualTime) {
        initialDistance = distance;
        initialDuration = duration;
        // selectedValue becomes the date in milliseconds, or -1 when there is no date or the time
        // was entered manually.
        selectedValue = (date == null || pManualTime) ? -1 : date.getTime();
    }

    public double getCurrentDistance() {
        return currentDistance;
    }

    public void setTimeOnly(boolean pTimeOnly) {
        // The scroll handlers show a negative value as zero in grey when the dial is on its first
        // position.
        if (pTimeOnly) {
            initialDistance = -1;
            initialDuration = -1;
        }
        timeOnly = pTimeOnly;
    }

    private void initDialLayout() {

        notSpecifiedWidth = resources.getDimensionPixelSize(R.dimen.log_workout_dial_not_specified_width);
        // Integer division, so an odd width of 81 gives 40.
        halfWidth = notSpecifiedWidth / 2;
        // Half the screen width minus the padding: a 1080-pixel screen with 40 pixels of padding
        // gives 500.
        dialWidth = (DisplayUtils.getScreenWidth(BaseApplication.getInstance()
                .getApplicationContext()) / 2)
                - resources.getDimensionPixelSize(R.dimen.log_workout_dial_horizontal_padding);
        // The cast to double keeps the fraction of the division.
        pixelsPerUnit = (double) dialWidth / DialConstants.UNITS_PER_DIAL_WIDTH;
        // Both setups must follow the width calculation, because they call scroll handlers that
        // compare child positions with notSpecifiedWidth.
        setupDurationDial(initialDuration);
        setupDistanceDial(initialDistance);
    }

    void setupDurationDial(double pMinutes) {
        durationAdapter = createDurationAdapter();
        mDurationDial.setAdapter(durationAdapter);
        if (mSharedPreferences.isDisplaySlideInHelperForDuration())
            mDurationSlideInHelper.setVisibility(View.VISIBLE);
        // The duration dial gets a touch listener only in time-only mode, while setupDistanceDial
        // always attaches one to the distance dial.
        if (timeOnly) attachTouchListener(mDurationDial);
        // durationMinutes is the field the duration readout shows; the handler call below draws
        // the first text before any scroll event arrives.
        durationMinutes = pMinutes;
        mDurationDial.setCurrentValue(durationMinutes);
        onDurationDialScrolled(mDurationDial, mDurationDial.getFirstVisiblePosition(),
                durationMinutes);
        // Posted to the dial's message queue, so it runs after this setup has returned.
        mDurationDial.post(new DurationDialPostRunnable(this));
    }

    void setupDistanceDial(double pDistance) {

        distanceAdapter = new TickDialAdapter(mDistanceDial, R.color.log_workout_distance_tick);
        // Tick labels get one to three fraction digits: 2 becomes "2.0" and 2.125 stays "2.125".
        distanceAdapter.setFormat(new DecimalFormat("#0.0##"));
        mDistanceDial.setAdapter(distanceAdapter);
        distanceScrollListener = createDistanceScrollListener();
        mDistanceDial.setOnScrollListener(distanceScrollListener);

        distanceAdapter.setTickDistance(tickDistance);
        updateDistanceUnitText();
        // The float cast changes the value slightly: 5.1 becomes about 5.0999999046, which
        // splitDistance still shows as "5.10".
        currentDistance = (float) pDistance;
        mDistanceDial.setCurrentValue(currentDistance);

        // The runnable gets the uncast pDistance. The handler call below runs at once, so it draws
        // before the runnable does.
        mDistanceDial.post(new DistanceDialPostRunnable(this, pDistance));
        onDistanceDialScrolled(mDistanceDial, mDistanceDial.getFirstVisiblePosition(), currentDistance);
        attachTouchListener(mDistanceDial);
        // The distance helper follows the same duration preference as the duration helper.
        if (mSharedPreferences.isDisplaySlideInHelperForDuration())
            mDistanceSlideInHelper.setVisibility(View.VISIBLE);

    }

    public void updateDistanceLayoutVisibility() {

        // If the container is not bound yet, only the stored flag matters; onViewCreatedSafe calls
        // this again once it exists.
        if (mDistanceLayoutContainer != null) {

            if (distanceLayoutVisible) {

                mDistanceLayoutContainer.setVisibility(View.VISIBLE);

            } else {

                mDistanceLayoutContainer.setVisibility(View.GONE);
            }
        }
    }

    public int getDistanceLayoutVisibility() {
        // Reads the container directly, so the views must already be bound.
        return mDistanceLayoutContainer.getVisibility();
    }

    protected DialAdapter createDurationAdapter() {
        return timeOnly ? new TickDialAdapter(mDurationDial, R.color.log_workout_duration_tick)
                : new DialAdapter(mDurationDial, R.color.log_workout_duration_tick);
    }

    /**
     * Used for both dials; each call attaches a new DialTouchListener tied to this fragment.
     */
    protected void attachTouchListener(LogListView mDurationDial) {
        mDurationDial.setOnTouchListener(new DialTouchListener(this, mDurationDial));
    }

    // region General Dial

    private void updateDistanceUnitText() {

        // HYBRID shows kilometres like METRIC, and any other value leaves the unit text unchanged.
        switch (mSharedPreferences.getMeasurementSystem()) {

            case METRIC:
                mDistanceUnit.setText(R.string.kilometer);
                break;

            case IMPERIAL:
                mDistanceUnit.setText(R.string.mile);
                break;

            case HYBRID:
                mDistanceUnit.setText(R.string.kilometer);
                break;

            default:
                break;
        }

    }

    public void updateDistanceDial () {
        // Scrolls the distance dial, telling it whether the adapter shows the not-specified item.
        mDistanceDial.scrollToValue(distanceAdapter.isNotSpecifiedItemShown());
    }

    protected AbsHListView.OnScrollListener createDurationScrollListener() {
        return new DurationDialScrollListener(this);
    }

    private AbsHListView.OnScrollListener createDistanceScrollListener() {
        return new DistanceDialScrollListener(this);
    }

    // endregion

    void onDurationDialScrolled(AbsHListView durationDial, int pFirstVisiblePosition, double pDuration) {
        // Position 0 with a not-specified item means the dial rests at its start. A positive
        // pDuration shows durationMinutes in white with the start item greyed; otherwise it shows
        // 00:00:00 greyed with the start item white. The sign test uses the parameter, but the
        // text comes from the field.
        if (pFirstVisiblePosition == 0 && durationAdapter.isNotSpecifiedItemShown()) {
            // display the minimum value
            if (pDuration > 0) {
                setDurationText(splitDuration(durationMinutes));
                durationAdapter.updateNotSpecifiedItem(mDurationDial, R.color.light_gray_text);
                setDurationColor(resources.getColor(android.R.color.white));
            }
            else {
                setDurationText(splitDuration(0.0f));
                durationAdapter.updateNotSpecifiedItem(mDurationDial, android.R.color.white);
                setDurationColor(resources.getColor(R.color.light_gray_text));
            }
            // Cleared first so that a dial with no children counts as not at its start.
            dialAtStart.put("duration_dial", false);
            if (durationDial != null && durationDial.getChildCount() > 0) {
                View child = durationDial.getChildAt(0);
                // For example, a first child at left -30 with notSpecifiedWidth 80 counts as at
                // start, while one at -120 does not.
                dialAtStart.put("duration_dial", Math.abs(child.getLeft()) < notSpecifiedWidth);
            }
            // The dialAtStart key was just written, but the pendingInitialScroll lookup relies on
            // onCreateSafe having seeded both keys; a missing key would fail when unboxed.
            if (dialAtStart.get("duration_dial") && pendingInitialScroll.get("duration_dial")) {
                pendingInitialScroll.put("duration_dial", false); // this prevents onScroll()
                // from forcing a scroll to position 1 repeatedly
                mDurationDial.post(new DurationRecenterRunnable(this));
            }
        }
        else {
            // Away from position 0 the value is always shown in white.
            dialAtStart.put("duration_dial", false);
            // display the durationMinutes value
            setDurationText(splitDuration(durationMinutes));
            setDurationColor(resources.getColor(android.R.color.white));
            if (durationAdapter.isNotSpecifiedItemShown()) {
                durationAdapter.updateNotSpecifiedItem(mDurationDial, R.color.light_gray_text);
            }
        }
    }

    void onDistanceDialScrolled(AbsHListView distanceDial, int pFirstVisiblePosition, double pDistance) {
        // Unlike duration, position 0 alone selects this branch, and zero counts as a real value:
        // 0 shows white and only a negative distance is greyed.
        if (pFirstVisiblePosition == 0) {
            // display the minimum value
            if (pDistance >= 0) {
                setDistanceText(splitDistance(pDistance));
                setDistanceColor(resources.getColor(android.R.color.white));
                distanceAdapter.updateNotSpecifiedItem(mDistanceDial, R.color.light_gray_text);
            }
            else {
                setDistanceColor(resources.getColor(R.color.light_gray_text));
                setDistanceText(splitDistance(0));
                distanceAdapter.updateNotSpecifiedItem(mDistanceDial, android.R.color.white);
            }
            dialAtStart.put("distance_dial", false);
            if (distanceDial != null && distanceDial.getChildCount() > 0) {
                View child = distanceDial.getChildAt(0);
                dialAtStart.put("distance_dial", Math.abs(child.getLeft()) < notSpecifiedWidth);
            }
            if (dialAtStart.get("distance_dial") && pendingInitialScroll.get("distance_dial")) {
                pendingInitialScroll.put("distance_dial", false); // this prevents onScroll()
                // from forcing a scroll to position 1 repeatedly
                mDistanceDial.post(new DistanceRecenterRunnable(this));
            }
        }
        else {
            dialAtStart.put("distance_dial", false);
            // display the current distance value
            setDistanceText(splitDistance(pDistance));
            setDistanceColor(resources.getColor(android.R.color.white));
            distanceAdapter.updateNotSpecifiedItem(mDistanceDial, R.color.light_gray_text);
        }
    }

    private String[] splitDistance (final double pDistance) {
        // Quoting matters, because an unquoted "." would match every character. For example, 0.5
        // formats to "0.50" and splits into {"0","50"}.
        return distanceFormat.format(pDistance).split(Pattern.quote(
                String.valueOf(distanceFormat.getDecimalFormatSymbols().getDecimalSeparator())));
    }

    /**
     * Example: 90.5 minutes gives 5430 seconds, shown as "01","30","30". 59.999 minutes rounds to
     * 3600 seconds and carries to "01","00","00".
     */
    private String[] splitDuration (final double duration) {

        // round the whole duration to seconds, so rounding carries into minutes and hours
        long totalSeconds = Math.round(duration * 60);
        // the remaining seconds within the minute
        int sec = (int) (totalSeconds % 60);

        // separate the hours from the minutes within the hour
        return new String[] {
            twoDigitFormat.format(totalSeconds / 3600),
            twoDigitFormat.format((totalSeconds / 60) % 60),
            // account for rounding
            twoDigitFormat.format(sec)
        };

    }

    private void setDurationText (String[] durationString) {
        // Any other length is ignored and the previous text stays; splitDuration always returns
        // three parts.
        if(durationString != null && durationString.length == 3) {
            mDurationHourTimer.setText(durationString[0]);
            mDurationMinuteTimer.setText(durationString[1]);
            mDurationSecondTimer.setText(durationString[2]);
        }
    }

    /**
     * The colons change with the digits, so the whole readout turns grey or white together.
     */
    private void setDurationColor (int color) {
        mDurationHourTimer.setTextColor(color);
        mDurationMinuteTimer.setTextColor(color);
        mDurationSecondTimer.setTextColor(color);
        mDurationColon1.setTextColor(color);
        mDurationColon2.setTextColor(color);
    }

    private void setDistanceText (String[] pDistanceString) {
        // "#0.00" always writes the separator, so splitDistance gives exactly two parts here.
        if(pDistanceString != null && pDistanceString.length == 2) {
            mDistanceCounterBeforeDecimal.setText(pDistanceString[0]);
            mDistanceCounterAfterDecimal.setText(pDistanceString[1]);
        }
    }

    private void setDistanceColor (int pColor) {
        mDistanceCounterBeforeDecimal.setTextColor(pColor);
        mDistanceCounterAfterDecimal.setTextColor(pColor);
        // The unit label is not recoloured.
        mDistanceCounterDecimal.setTextColor(pColor);
    }

    public void setDistanceLayoutVisible(boolean pDistanceLayoutVisible) {
        // The flag is stored first so a later update from onViewCreatedSafe still applies it if
        // the container is not yet bound.
        this.distanceLayoutVisible = pDistanceLayoutVisible;
        updateDistanceLayoutVisibility();
    }

}
