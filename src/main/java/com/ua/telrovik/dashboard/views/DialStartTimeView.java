/*
 * A compound view that lets the user pick a workout start time by scrolling a horizontal tick
 * dial, shows the chosen date and time in text views, and folds or unfolds the dial when its row
 * is tapped. The selected start lives in mCurrentTimeInMillis, the duration arrives through
 * onDurationChanged, and mCurrentTime, read when the view is built, is the limit that start plus
 * duration may not pass. Scrolling updates the start and, when mCheckDuration is set, shows an
 * error icon if the workout would end after that limit. A duration change instead pulls the start
 * back so the workout ends exactly at the limit. Only the two-argument constructor inflates the
 * layout and wires the dial.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.AppResources.Styleable;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsScrollListener;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.adapter.DialTickAdapter;
import com.ua.telrovik.logworkout.events.LogDurationClickEvent;
import com.ua.telrovik.logworkout.views.LogSleepListView;
import com.ua.telrovik.logworkout.views.LogStartTimeListView;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.UiAnimationUtils;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Implements the duration listener so a paired DialDurationView can push new durations in through
 * onDurationChanged.
 */
public class DialStartTimeView extends LinearLayout implements DialDurationView.DurationChangeListener {

    public static enum DialType {
        START_TIME, END_TIME
    }

    @Inject EventBus mEventBus;

    @InjectView(R.id.log_dial_start_time) LogStartTimeListView mStartTimeDial;
    @InjectView(R.id.log_dial_icon_start_time) ImageView mIcon;
    @InjectView(R.id.log_start_time_hour) TextView mStartTimeHour;
    @InjectView(R.id.log_start_time_colon) TextView mStartTimeColon;
    @InjectView(R.id.log_start_time_minute) TextView mStartTimeMinute;
    @InjectView(R.id.log_start_time_date) TextView mStartTimeDate;
    @InjectView(R.id.log_start_time_am_pm) TextView mStartTimeAmPm;
    @InjectView(R.id.log_start_time_dial_container) LinearLayout mStartTimeDialContainer;
    @InjectView(R.id.log_start_time_error) ImageView mLogWorkoutErrorImage;
    @InjectView(R.id.log_start_time_title) TextView mStartTimeTitle;
    @InjectView(R.id.log_dial_container_start_time) RelativeLayout mStartTimeRowContainer;
    @InjectView(R.id.log_start_time_date_container) LinearLayout logStartTimeDateContainer;

    private DialTickAdapter mStartTimeDialAdapter;
    /**
     * Starts false, so the dial begins expanded; it changes only inside the runnable posted by
     * collapseDialUI, so it lags a click until that runnable runs.
     */
    private boolean mStartTimeDialCollapsed;

    /**
     * Read once when the view is built and never changed by this class, so it is the latest end
     * time a workout may have; the adapter and the dial are given this same Calendar.
     */
    private Calendar mCurrentTime = Calendar.getInstance();

    /**
     * When false, scrolling shows no end-time error and onDurationChanged no longer moves the
     * start time.
     */
    private boolean mCheckDuration = true;

    protected long mCurrentTimeInMillis = Calendar.getInstance().getTimeInMillis();

    /**
     * Duration in minutes from the paired duration dial; each use multiplies it by 60000 to get
     * milliseconds.
     */
    protected double mCurrentDurationInMinutes = 0;

    /**
     * Colour resource id for the tick adapter; styleFromAttributes may replace it before
     * setupStartTimeDial reads it.
     */
    private int mDialColour = R.color.ua_red;

    private AnalyticsScrollListener analyticsScrollEventListener;

    /**
     * Does no inflation, binding or injection, so every view field and mEventBus stay null.
     */
    public DialStartTimeView(Context context) {
        super(context);
    }

    public DialStartTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_log_dial_start_time, this, true);
        // Binding runs after inflation because the ids exist only once the layout is attached to
        // this view.
        ButterKnife.inject(this);

        // Fills mEventBus, which the row click listener posts to.
        BaseApplication.getInstance().getObjectGraph().inject(this);

        // Must come before setupStartTimeDial, which hands mDialColour to the adapter.
        styleFromAttributes(context, attrs);

        // In the layout editor preview the dial gets no adapter or listeners, so
        // mStartTimeDialAdapter stays null there.
        if (!isInEditMode()) {
            setupStartTimeDial();
        }
    }

    /**
     * Like the one-argument constructor, this leaves the layout uninflated and all view fields
     * null.
     */
    public DialStartTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void styleFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DialTimeView);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // Only index 0 of DialTimeView is handled; other indices pass through with no effect,
            // and an unset colour keeps R.color.ua_red.
            switch (a.getIndex(i)) {
                // first attribute of DialTimeView: the dial colour
                case 0:
                    mDialColour = a.getResourceId(0, R.color.ua_red);
            }
        }
        // The TypedArray must be returned with recycle once its values have been read.
        a.recycle();
    }

    /**
     * currentTime must not be null, since it is unboxed at once. The dial takes the value
     * immediately, while the text refresh and the scroll are posted to run later on the UI
     * thread's queue.
     */
    public void setCurrentTime(Long currentTime) {
        this.mCurrentTimeInMillis = currentTime.longValue();

        mStartTimeDial.setCurrentValue(mCurrentTimeInMillis);
        mStartTimeDial.post(new Runnable() {
            @Override
            public void run() {
                updateStartTime(mCurrentTimeInMillis);
                mStartTimeDial.scrollToCurrentValue();
            }
        });
    }

    /**
     * Only END_TIME changes anything visible, by swapping in the end-time icon; START_TIME keeps
     * the layout's icon. The type is stored either way.
     */
    public void setType(DialType type) {
        if (type == DialType.END_TIME) {
            mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_end_time));
            invalidate();
        }

        mTypeOfDial = type;
    }

    private DialType mTypeOfDial;


    public boolean isCheckDuration() {
        return mCheckDuration;
    }

    public void setCheckDuration(boolean checkDuration) {
        this.mCheckDuration = checkDuration;
    }

    private void setupStartTimeDial() {
        mStartTimeDialAdapter = new DialTickAdapter(mStartTimeDial, mDialColour);
        mStartTimeDialAdapter.setCalendar(this.mCurrentTime);
        mStartTimeDial.setAdapter(mStartTimeDialAdapter);
        // From here on every scroll of the dial recomputes the start time and may re-run the
        // duration check.
        mStartTimeDial.setOnScrollListener(getStartTimeOnScrollListener());

        // Aligns the start exactly with mCurrentTime, since the field initializer read the clock
        // separately.
        mCurrentTimeInMillis = mCurrentTime.getTimeInMillis();

        // one tick every 15 minutes
        mStartTimeDial.setTickDistance(900000.0);
        mStartTimeDial.setCurrentTime(mCurrentTime);

        mStartTimeRowContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseStartTimeClick();
                // The event is posted right after the toggle is requested, before the posted
                // toggle has run.
                mEventBus.post(new LogDurationClickEvent());
            }
        });
    }

    public void collapseStartTimeClick() {
        if (mStartTimeDialCollapsed) { // reset the start time from the duration before expanding
            // The start becomes the latest allowed value, the limit minus the duration: with the
            // limit at 10:00 and 45 minutes, 45 × 60 × 1000 = 2,700,000 ms are subtracted, giving
            // 9:15.
            mCurrentTimeInMillis = (long) (mCurrentTime.getTimeInMillis() - (mCurrentDurationInMinutes
                    * 60.0 * 1000.0));
            updateStartTime(mCurrentTimeInMillis);
            logStartTimeDateContainer.setVisibility(View.VISIBLE);
            mStartTimeTitle.setTextColor(getResources().getColor(R.color.text));
            mStartTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.caret_start_time_up, 0);
            this.mStartTimeDial.setCurrentValue(mCurrentTimeInMillis);
            mStartTimeDial.post(new Runnable() {
                @Override
                public void run() {
                    mStartTimeDial.scrollToCurrentValue();
                }
            });
        }

        // mStartTimeDialCollapsed still holds the old state here, because it is set later in a
        // posted runnable. So a collapsed dial expands and an expanded one collapses.
        collapseDialUI(mStartTimeDialCollapsed);
    }

    /**
     * The flag is true to expand and false to collapse, and the work is posted. Expanding restores
     * neither the title colour nor the caret; collapseStartTimeClick sets those before calling
     * here.
     */
    public void collapseDialUI(final boolean expand) {
        mStartTimeDial.post(new Runnable() {
            @Override
            public void run() {
                if (expand) {
                    mStartTimeDialCollapsed = false;
                    UiAnimationUtils.expand(mStartTimeDialContainer);

                } else {
                    logStartTimeDateContainer.setVisibility(View.GONE);
                    mStartTimeTitle.setTextColor(getResources().getColor(R.color.ua_medium_gray));
                    mStartTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.caret_start_time_down, 0);

                    mStartTimeDialCollapsed = true;
                    UiAnimationUtils.collapse(mStartTimeDialContainer);
                    // With the flag already true, this always hides the error icon, and
                    // checkDurationValidity does nothing until the dial expands again.
                    shouldShowLogWorkoutImageError(false);
                }
            }
        });
    }

    /**
     * Builds the listener that reports idle scrolls to analytics and turns each scroll position
     * into a start time.
     */
    private AbsHListView.OnScrollListener getStartTimeOnScrollListener() {
        return new AbsHListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {

                // Analytics fire each time scrolling settles to idle, and only if a listener was
                // set through setAnalyticsListener.
                if (scrollState == SCROLL_STATE_IDLE && analyticsScrollEventListener != null) {
                    analyticsScrollEventListener.onAnalyticsEvent();
                }
            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll callbacks with no laid-out children are ignored, as there is no position
                // to read.
                if (view != null && view.getChildCount() > 0) {
                    // The start is read from the dial only once it is laid out and neither locking
                    // nor just unlocked; otherwise the stored start stays, but the duration check
                    // below still runs.
                    if (!mStartTimeDial.isLockRequested()
                            && !mStartTimeDial.wasUnlockedState()
                            && mStartTimeDial.hasLaidOut()) {

                        // Reads the value under the dial's current position at 900000 ms, or 15
                        // minutes, per tick, the same spacing passed to setTickDistance.
                        mCurrentTimeInMillis = (long) ((LogSleepListView) view)
                                .computeValueAt(900000.0);
                        updateStartTime(mCurrentTimeInMillis);
                    }

                    if (mCheckDuration) {
                        checkDurationValidity();
                    }
                }
            }
        };
    }

    /**
     * Checks to see that dial has a valid duration for the current start time
     */
    private void checkDurationValidity() {

        // A folded dial keeps whatever the error icon last showed, and collapseDialUI hides it on
        // folding.
        if (!mStartTimeDialCollapsed) {

            // Example: a start of 9:30 with 45 minutes ends at 10:15, which is after a limit of
            // 10:00, so the error shows; an end exactly at the limit is allowed.
            long endTimeMillis = (long) (mCurrentTimeInMillis + (mCurrentDurationInMinutes * 60000.0));

            if (endTimeMillis > mCurrentTime.getTimeInMillis()) {
                shouldShowLogWorkoutImageError(true);
            }
            else {
                shouldShowLogWorkoutImageError(false);
            }
        }
    }

    /**
     * The error shows only when asked for and the dial is expanded; every other call hides it.
     */
    private void shouldShowLogWorkoutImageError(boolean shouldShowError) {
        if (shouldShowError && !mStartTimeDialCollapsed) {
            mLogWorkoutErrorImage.setVisibility(View.VISIBLE);
        }
        else {
            mLogWorkoutErrorImage.setVisibility(View.GONE);
        }
    }

    /**
     * Checks to see if the error images are displayed
     */
    private int isLogWorkoutErrorImageShown() {
        return mLogWorkoutErrorImage.getVisibility();
    }

    /**
     * Fractional milliseconds are cut off before the date, hour, minute and am/pm views are
     * filled.
     */
    public void updateStartTime(double timeInMillis) {
        ConversionUtils.updateTimeForTextViews(getContext(), (long) timeInMillis, mStartTimeDate, mStartTimeHour, mStartTimeMinute, mStartTimeAmPm);
    }

    public long getTimeInMillis() {
        return mCurrentTimeInMillis;
    }

    @Override
    public void onDurationChanged(double newCurrentDuration) {
        this.mCurrentDurationInMinutes = newCurrentDuration;

        // Example: limit 10:00, start 9:30, new duration 60 minutes gives an end of 10:30, which
        // is later, so the start moves to 9:00. The new duration is stored even when this check is
        // skipped.
        if ((long) (mCurrentTimeInMillis + (mCurrentDurationInMinutes
                * 60000.0)) > mCurrentTime.getTimeInMillis() && mCheckDuration) {

            mCurrentTimeInMillis = (long) (mCurrentTime.getTimeInMillis() - (mCurrentDurationInMinutes
                    * 60000.0));
            this.mStartTimeDial.setCurrentValue(mCurrentTimeInMillis);
            updateStartTime(mCurrentTimeInMillis);

            this.mStartTimeDial.post(new Runnable() {
                @Override
                public void run() {
                    mStartTimeDial.scrollToCurrentValue();
                }
            });

            // After the move the end equals the limit, which is not later, so this hides any error
            // while the dial is expanded.
            checkDurationValidity();

        }
    }

    /**
     * Null until setupStartTimeDial has run, so it stays null in edit mode and after the other
     * constructors.
     */
    public DialTickAdapter getDialAdapter() {
        return mStartTimeDialAdapter;
    }

    public void setTitle(String title) {
        this.mStartTimeTitle.setText(title);
    }

    /**
     * May be null, since the scroll listener checks for null before calling it.
     */
    public void setAnalyticsListener(AnalyticsScrollListener analyticsScrollEventListener) {
        this.analyticsScrollEventListener = analyticsScrollEventListener;
    }
}
