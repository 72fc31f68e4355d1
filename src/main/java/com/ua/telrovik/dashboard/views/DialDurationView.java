/*
 * Shows a horizontal scrolling dial for picking a duration in minutes, with hour, minute and
 * second text fields that follow it and an optional leading "Not specified" item turned on by a
 * styled boolean attribute. The two-argument constructor inflates the layout, injects dependencies
 * and views, then calls setupDurationDial, which installs the adapter and scroll listener and
 * scrolls to the current value. As the dial scrolls, onScroll recomputes the minutes from the
 * dial, notifies registered listeners and reformats the text through updateDuration. While the
 * first item is visible, the touch listener and updateDuration share two flag maps that decide
 * when the dial snaps onto the "Not specified" item after the finger lifts.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.analytic.AnalyticsScrollListener;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.adapter.TickDialAdapter;
import com.ua.telrovik.logworkout.events.LogDurationClickEvent;
import com.ua.telrovik.logworkout.model.DialConstants;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;

import it.sephiroth.android.library.widget.AbsHListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DialDurationView extends LinearLayout {

    /**
     * The only key stored in either snap map.
     */
    private static final String DURATION_DIAL = "duration_dial";
    /**
     * True after ACTION_UP or ACTION_CANCEL and false after any other touch action; updateDuration
     * sets it back to false when it starts a snap.
     */
    private Map<String, Boolean> mTouchUpSnappable = new HashMap<String, Boolean>(2);
    /**
     * True only while the first item is visible and the first child's left edge is less than
     * mNotSpecifiedItemWidth from the dial's left edge.
     */
    private Map<String, Boolean> mScrollSnappable = new HashMap<String, Boolean>(2);
    private AnalyticsScrollListener analyticsScrollEventListener;
    /**
     * Number of milliseconds to scroll the dial from "Not Specified" to a number and vice versa
     */
    public static final int SCROLL_DURATION_IN_MILLIS = 500;
    protected final Resources mResources = BaseApplication.getInstance().getResources();
    /**
     * Pads to at least two digits, so 5 becomes "05" while 123 stays "123".
     */
    public static final DecimalFormat durationFormatter = new DecimalFormat("00");
    private boolean mHasNotSpecifiedItem;
    private int mNotSpecifiedItemHalfWidth;
    protected int mNotSpecifiedItemWidth;
    /**
     * A negative value means "Not specified" when the dial has that item; updateDurationDial and
     * updateDuration both test for it.
     */
    protected long mCurrentDurationInMinutes = 0;
    protected DialAdapter mDurationDialAdapter;
    AbsHListView.OnScrollListener mDurationDialScrollListener;

    private boolean mIsDurationScrolling;
    @InjectView(R.id.log_dial_duration) LogListView mDurationDial;
    @InjectView(R.id.log_dial_timer_duration_hour) TextView mDurationHourTimer;
    @InjectView(R.id.log_dial_timer_duration_minute) TextView mDurationMinuteTimer;
    @InjectView(R.id.log_dial_timer_duration_second) TextView mDurationSecondTimer;
    @InjectView(R.id.log_slide_in_helper_duration) ImageView mDurationSlideInHelper;
    @Inject SharedPreferencesUtils mSharedPreferences;
    @Inject EventBus mEventBus;

    private int mCenterPoint;
    protected double mDialOffset;

    private List<DurationChangeListener> mDialDurationListeners;

    /**
     * Only calls the superclass: no layout is inflated and no views or dependencies are injected,
     * and the listener list stays null.
     */
    public DialDurationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialDurationView(Context context) {
        super(context);
    }

    public DialDurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_log_dial_duration, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.DialDurationView);
        try {
            // Index 0 of the styleable array is the "Not specified" flag, defaulting to false when
            // the attribute is absent.
            mHasNotSpecifiedItem = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        mNotSpecifiedItemWidth = mResources.getDimensionPixelSize(R.dimen.log_workout_dial_not_specified_width);
        // Integer division, so a width of 101 px gives 50.
        mNotSpecifiedItemHalfWidth = mNotSpecifiedItemWidth / 2;

        // For example, a 1080 px screen with 32 px padding gives a center point of 508 and an
        // offset of 508 / the tick width.
        mCenterPoint = (UiUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext()) / 2) - mResources.getDimensionPixelSize(R.dimen.log_workout_dial_horizontal_padding);
        mDialOffset = (double) mCenterPoint / DialConstants.tickWidth;

        // Both injections must come before setupDurationDial, which reads mSharedPreferences and
        // mDurationDial.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        ButterKnife.inject(this);

        this.setupDurationDial(mCurrentDurationInMinutes);

        // Created after setupDurationDial, which does not notify listeners.
        mDialDurationListeners = new ArrayList<DurationChangeListener>();
        findViewById(R.id.log_dial_container_duration).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventBus.post(new LogDurationClickEvent());
            }
        });
    }

    /**
     * Initializes the Duration dial or for selection of Activity duration <br/>
     *
     * @param durationinMins initial duration to be loaded
     */
    public void setupDurationDial(long durationinMins) {
        // Each call replaces the adapter and scroll listener, so calling it again resets the dial.
        mDurationDialAdapter = getDurationDialAdapter();
        mDurationDial.setAdapter(mDurationDialAdapter);
        mDurationDialScrollListener = getDurationOnScrollListener();
        mDurationDial.setOnScrollListener(mDurationDialScrollListener);

        // Only ever made visible here; the scroll listener hides it once scrolling starts.
        if (mSharedPreferences.shouldDisplaySlideInHelper()) {
            mDurationSlideInHelper.setVisibility(View.VISIBLE);
        }

        mCurrentDurationInMinutes = durationinMins;
        mDurationDial.setCurrentValue(mCurrentDurationInMinutes);
        mDurationDial.setTickDistance(1);
        if (mHasNotSpecifiedItem) {
            this.setupForNotSpecified(mDurationDial);
        }
        updateDurationDial();
    }

    public void updateDurationDial() {
        // The scroll is posted to run later, while the text below is updated at once from the
        // dial's present first visible position.
        mDurationDial.post(new Runnable() {
            @Override
            public void run() {
                // Places item 0 with its left edge half its width past the dial's left edge.
                if (mCurrentDurationInMinutes < 0 && mHasNotSpecifiedItem) {
                    mDurationDial.setSelectionFromLeft(0, -mNotSpecifiedItemHalfWidth);
                } else {
                    mDurationDial.setTickDistance(1);
                    mDurationDial.scrollToValue(mHasNotSpecifiedItem);
                }
            }
        });
        updateDuration(mDurationDial, mDurationDial.getFirstVisiblePosition(), mCurrentDurationInMinutes);
    }

    protected DialAdapter getDurationDialAdapter() {
        // With a "Not specified" item a TickDialAdapter with tick distance 1 is used; otherwise a
        // plain DialAdapter with false.
        if (mHasNotSpecifiedItem) {
            TickDialAdapter dialDistanceAdapter = new TickDialAdapter(mDurationDial, R.color.ua_red);
            dialDistanceAdapter.setTickDistance(1);
            return dialDistanceAdapter;
        } else {
            return new DialAdapter(mDurationDial, R.color.ua_red, false);
        }
    }

    /**
     * Scroll listener for the duration dial
     *
     * @return AbsHListView.OnScrollListener listener for the duration dial
     */
    private AbsHListView.OnScrollListener getDurationOnScrollListener() {
        return new AbsHListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsHListView absListView, int scrollState) {
                // Every state other than idle counts as scrolling.
                mIsDurationScrolling  = scrollState != AbsHListView.OnScrollListener.SCROLL_STATE_IDLE;
                if (mIsDurationScrolling && mDurationSlideInHelper.getVisibility() == View.VISIBLE)
                    mDurationSlideInHelper.setVisibility(View.GONE);

                // Fires once each time scrolling settles to idle, if an analytics listener is set.
                if (scrollState == AbsHListView.OnScrollListener.SCROLL_STATE_IDLE && analyticsScrollEventListener != null) {
                    analyticsScrollEventListener.onAnalyticsEvent();
                }
            }

            @Override
            public void onScroll(AbsHListView absListView, int firstVisibleItem, int i1, int i2) {
                // If the dial has no children, is locked or was just unlocked, or has not yet laid
                // out, the stored duration, listeners and text are left unchanged.
                if (absListView != null && absListView.getChildCount() > 0 && !mDurationDial.isLockRequested() && !mDurationDial.wasUnlockedState() && mDurationDial.hasLaidOut()) {
                    // The computed value is truncated to whole minutes by the cast.
                    mCurrentDurationInMinutes = (long) ((LogListView) absListView).computeValue(1, mHasNotSpecifiedItem);
                    updateDurationListeners();
                    updateDuration(absListView, firstVisibleItem, mCurrentDurationInMinutes);
                }
            }
        };
    }

    private void updateDurationListeners() {
        // Each listener gets the current minutes, widened to double.
        for (DurationChangeListener listener : mDialDurationListeners) {
            listener.onDurationChanged(mCurrentDurationInMinutes);
        }
    }

    /**
     * Updates the duration text for the dial
     *
     * @param absListView    AbsHListView that will need text updates
     * @param firstVisibleItem first visible position of the dial
     * @param preScrollDuration     duration in minutes, negative when "Not specified" is selected
     */
    void updateDuration(AbsHListView absListView, int firstVisibleItem, double preScrollDuration) {
        // Taken while the first item is visible; a negative duration is shown as 00:00:00.
        if (firstVisibleItem == 0 && mHasNotSpecifiedItem) {
            if (preScrollDuration >= 0) {
                setDurationText(getFormattedString(mCurrentDurationInMinutes));
                mDurationDialAdapter.updateNotSpecifiedItem(mDurationDial, R.color.text);
            } else {
                setDurationText(getFormattedString(0));
                mDurationDialAdapter.updateNotSpecifiedItem(mDurationDial, R.color.text);
            }

            mScrollSnappable.put(DURATION_DIAL, false);
            if (mHasNotSpecifiedItem && absListView != null && absListView.getChildCount() > 0) {
                // With a 200 px item, a left edge of -150 gives 150 < 200 and allows a snap, while
                // -250 does not.
                mScrollSnappable.put(DURATION_DIAL, Math.abs(absListView.getChildAt(0).getLeft()) < mNotSpecifiedItemWidth);
            }
            // The null checks cover the touch flag being absent before any touch event, which
            // would otherwise fail on unboxing.
            if (mScrollSnappable.get(DURATION_DIAL)  != null && mTouchUpSnappable.get(DURATION_DIAL) != null && mScrollSnappable.get(DURATION_DIAL) && mTouchUpSnappable.get(DURATION_DIAL)) {
                // Clearing the touch flag lets one finger release start at most one snap from
                // here.
                mTouchUpSnappable.put(DURATION_DIAL, false);

                mDurationDial.post(new Runnable() { @Override
                public void run() {
                    // Scrolls over SCROLL_DURATION_IN_MILLIS to the same offset updateDurationDial
                    // uses for "Not specified".
                    mDurationDial.smoothScrollToPositionFromLeft(0, mHasNotSpecifiedItem ? -mNotSpecifiedItemHalfWidth : 0, SCROLL_DURATION_IN_MILLIS);
                }
                });
            }
        } else {
            // Away from the first item no snap can start, and the text always shows the current
            // minutes.
            mScrollSnappable.put(DURATION_DIAL, false);
            setDurationText(getFormattedString(mCurrentDurationInMinutes));

            if (mHasNotSpecifiedItem) {
                mDurationDialAdapter.updateNotSpecifiedItem(mDurationDial, R.color.text);
            }
        }
    }

    /**
     * Splits minutes into hours, minutes and seconds: 125.5 gives 2 hours, 125 % 60 = 5 minutes,
     * and 0.5 × 60 = 30 seconds, so "02", "05", "30".
     */
    private String[] getFormattedString(double doubleTime) {
        double modulo = (double) ((int) doubleTime % 60);
        double fraction = doubleTime - Math.floor(doubleTime);
        double roundedFraction = fraction * 60;
        int seconds = (int) Math.round(roundedFraction);
        String[] formattedStrings = new String[3];
        formattedStrings[0] = durationFormatter.format((int) (doubleTime / 60));
        formattedStrings[1] = durationFormatter.format((int) modulo);
        formattedStrings[2] = durationFormatter.format(seconds);
        return formattedStrings;
    }

    private void setDurationText(String[] formattedStrings) {
        // Arrays that are null or not exactly three long are ignored, leaving the text as it was.
        if (formattedStrings != null && formattedStrings.length == 3) {
            mDurationHourTimer.setText(formattedStrings[0]);
            mDurationMinuteTimer.setText(formattedStrings[1]);
            mDurationSecondTimer.setText(formattedStrings[2]);
        }
    }

    /**
     * Special case setup for "Not specified" item on a dial<br/>
     * Use this when the "Not specified item is the first item in the dial"
     *
     * @param dial {@code LogListView} instance of the duration dial
     */
    protected void setupForNotSpecified(final LogListView dial) {
        dial.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false in every case so the dial still handles the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //touch released
                    mTouchUpSnappable.put(DURATION_DIAL, true);
                    Boolean isSnap = mScrollSnappable.get(DURATION_DIAL);
                    // Snaps at once on release if the last scroll already left the dial within
                    // reach of the first item.
                    if (isSnap != null && isSnap) {
                        dial.smoothScrollToPositionFromLeft(0, -mNotSpecifiedItemHalfWidth, SCROLL_DURATION_IN_MILLIS);
                    }
                } else {
                    // Any other action, such as ACTION_MOVE, clears the flag so the snap in
                    // updateDuration waits for the next release.
                    mTouchUpSnappable.put(DURATION_DIAL, false);
                }

                return false;
            }
        });
    }

    public long getDurationinMins() { return mCurrentDurationInMinutes; }

    public void setDurationInMins(long durationInMins) {
        // An unchanged value does nothing: no scroll, no text update and no notification.
        if (durationInMins != mCurrentDurationInMinutes) {
            mCurrentDurationInMinutes = durationInMins;
            // The new value is set before the posted scroll so that scrollToValue targets it.
            mDurationDial.setCurrentValue(mCurrentDurationInMinutes);
            mDurationDial.post(new Runnable() {
                @Override
                public void run() {
                    mDurationDial.scrollToValue(mHasNotSpecifiedItem);
                }
            });
            // The dial's current first visible position decides which branch formats the text.
            updateDuration(mDurationDial, mDurationDial.getFirstVisiblePosition(), mCurrentDurationInMinutes);
            updateDurationListeners();
        }
    }

    public void addListener(DurationChangeListener listener) {
        mDialDurationListeners.add(listener);
        // The list is notified as a whole, so every listener, not just the new one, gets the
        // current value again.
        updateDurationListeners();
    }

    public void removeListener(DurationChangeListener listener) {
        mDialDurationListeners.remove(listener);
        // The remaining listeners are notified again after the removal.
        updateDurationListeners();
    }

    public void setAnalyticsListener(AnalyticsScrollListener analyticsScrollEventListener) {
        this.analyticsScrollEventListener = analyticsScrollEventListener;
    }

    /**
     * Callers pass whole minutes widened from long, and a negative value when "Not specified" is
     * chosen.
     */
    public interface DurationChangeListener {
        public void onDurationChanged(double duration);
    }

}
