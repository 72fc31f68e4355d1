/*
 * Horizontal tick dial for picking a distance in miles or kilometres, with a 'Not Specified' (N/S)
 * item at position 0 for a negative value. Construction inflates the layout, injects preferences
 * and views, then wires the adapter and the scroll and touch listeners. While the dial scrolls,
 * onScroll reads the value and updateDistance refreshes the counter and the N/S colour and decides
 * whether to snap back. Registered listeners then receive the value. A snap to N/S needs two
 * shared flags to be true together: the finger is lifted, and the first item is within one item
 * width of the edge.
 */
package com.ua.telrovik.dashboard.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsScrollListener;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.adapter.TickDialAdapter;
import com.ua.telrovik.logworkout.model.DialConstants;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.MeasurementSystem;

import it.sephiroth.android.library.widget.AbsHListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DialDistanceView extends LinearLayout {

    /**
     * Key under which both snap-state maps store this dial's entry.
     */
    private static final String DISTANCE_DIAL = "distance_dial";

    /**
     * Duration in milliseconds of the snap-back scroll to the N/S item.
     */
    public static final int SCROLL_DISTANCE_IN_MILLIS = 500;

    private AnalyticsScrollListener analyticsScrollEventListener;

    /**
     * Filled by the Dagger graph in init; read for the unit, the slide-in helper flag and the
     * metre conversion.
     */
    @Inject SharedPreferencesUtils mSharedPreferences;

    @InjectView(R.id.log_workout_dial_distance) LogListView mDistanceDial;
    @InjectView(R.id.log_workout_dial_distance_textview) TextView mDistanceCounter;
    @InjectView(R.id.log_workout_dial_unit_distance) TextView mDistanceUnit;
    @InjectView(R.id.log_workout_dial_distance_layout_container) View mDistanceLayoutContainer;
    @InjectView(R.id.log_workout_slide_in_helper_distance) ImageView mDistanceSlideInHelper;

    private TickDialAdapter mDistanceDialAdapter;
    AbsHListView.OnScrollListener mDistanceDialScrollListener;
    private List<DistanceListener> mDialDistanceListeners;
    private int mNotSpecifiedItemHalfWidth;
    private int mCenterPoint;
    /**
     * Value step between ticks, given to both the adapter and the dial; stays 1 until
     * setDistanceTickIncrement changes it.
     */
    private float mDistanceTickDistance = 1;
    private boolean mHasDistance;
    /**
     * Negative, so the dial set up in init starts on the N/S item rather than on a value.
     */
    private double mInitialDistance = -1;
    /**
     * Set true on ACTION_UP or ACTION_CANCEL and false on any other touch action; reset to false
     * once a snap is posted, so one release snaps at most once.
     */
    private Map<String, Boolean> mTouchUpSnappable = new HashMap<String, Boolean>(2);
    /**
     * True while the first item's left edge is less than one N/S item width off the edge;
     * recomputed on every updateDistance.
     */
    private Map<String, Boolean> mScrollSnappable = new HashMap<String, Boolean>(2);
    private boolean mIsDistanceScrolling;

    protected double mDialOffset;
    /**
     * Selected value in the user's unit; negative means not specified.
     */
    protected double mCurrentDistance;

    protected int mNotSpecifiedItemWidth;

    /**
     * Counter format with at least one integer digit and exactly two decimals, so 3.456 shows as
     * 3.46 and 0 shows as 0.00.
     */
    public DecimalFormat distanceFormatter = new DecimalFormat("#0.00");
    /**
     * Tick label format handed to the adapter; setDistanceTickFormatter replaces it and passes the
     * new one on.
     */
    public DecimalFormat mDistanceTickFormatter = new DecimalFormat("#0.0");

    public DialDistanceView(Context context) {
        super(context);
        init(context);
    }

    public DialDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialDistanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_log_workout_dial_distance, this, true);

        // Dagger injection must come before setupDistanceDial, which reads mSharedPreferences;
        // ButterKnife.inject binds the views the inflate call just added.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        ButterKnife.inject(this);

        mNotSpecifiedItemWidth = getResources().getDimensionPixelSize(R.dimen.log_workout_dial_not_specified_width);
        // Integer division drops an odd pixel, e.g. a 101 px item gives 50.
        mNotSpecifiedItemHalfWidth = mNotSpecifiedItemWidth / 2;

        // Pixel distance from the dial's left edge to the screen centre, e.g. a 1080 px screen
        // with 16 px padding gives 540 - 16 = 524.
        mCenterPoint = UiUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext()) / 2 -
                getResources().getDimensionPixelSize(R.dimen.log_workout_dial_horizontal_padding);

        // Converts the pixel centre into dial units by dividing by the tick width.
        mDialOffset = (double) mCenterPoint / DialConstants.tickWidth;

        mDialDistanceListeners = new ArrayList<DistanceListener>();

        setupDistanceDial(mInitialDistance);

        // mHasDistance is still false here, so the container starts GONE until
        // setHasDistance(true).
        toggleDistanceDial();
    }

    /**
     * Builds a fresh adapter and scroll listener on each call, then applies the unit, starting
     * value, tick step and label format before positioning the dial.
     */
    public void setupDistanceDial(double initialDistance) {
        mDistanceDialAdapter = new TickDialAdapter(mDistanceDial, R.color.ua_red);
        mDistanceDial.setAdapter(mDistanceDialAdapter);
        mDistanceDialScrollListener = getDistanceOnScrollListener();
        mDistanceDial.setOnScrollListener(mDistanceDialScrollListener);

        setupDistanceUnit();

        // The float cast narrows the value before it is stored as a double; -1 stays exact.
        mCurrentDistance = (float) initialDistance;
        mDistanceDial.setCurrentValue(mCurrentDistance);
        mDistanceDialAdapter.setTickDistance(mDistanceTickDistance);
        mDistanceDialAdapter.setFormat(mDistanceTickFormatter);

        setupForNotSpecified(mDistanceDial);

        updateDistanceDial();
        
        // The helper arrow shows only while the preference allows it.
        if (mSharedPreferences.shouldDisplaySlideInHelper()) {
            mDistanceSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positioning runs in a posted Runnable so it happens after the dial has laid out its
     * children. The counter text is updated at once, using whatever first position the dial
     * reports now.
     */
    public void updateDistanceDial() {
        mDistanceDial.post(new Runnable() {
            public void run() {
                // Handle persisted value for adapter.
                if(mCurrentDistance < 0) {
                    // Position 0 shifted left by half its width centres the N/S item on the dial.
                    mDistanceDial.setSelectionFromLeft(0, -mNotSpecifiedItemHalfWidth);
                } else {
                    mDistanceDial.setTickDistance(mDistanceTickDistance);
                    mDistanceDial.scrollToValue(true);
                }
            }
        });
        updateDistance(mDistanceDial, mDistanceDial.getFirstVisiblePosition(), mCurrentDistance);
    }

    private AbsHListView.OnScrollListener getDistanceOnScrollListener() {
        return new AbsHListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsHListView absHListView, int state) {
                // Any state other than idle, such as a touch scroll or a fling, counts as
                // scrolling.
                mIsDistanceScrolling = (state != SCROLL_STATE_IDLE);

                // Hides the helper on the first scroll that starts while it is visible.
                if (mIsDistanceScrolling && mDistanceSlideInHelper.getVisibility() == View.VISIBLE) {
                    mSharedPreferences.setShouldDisplaySlideInHelper(false); // make sure helper never shows again
                    mDistanceSlideInHelper.setVisibility(View.GONE);
                }

                // Analytics fire each time the dial comes to rest, if a listener was set.
                if (state == SCROLL_STATE_IDLE && analyticsScrollEventListener != null) {
                    analyticsScrollEventListener.onAnalyticsEvent();
                }
            }

            @Override
            public void onScroll(AbsHListView absHListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only read the value when the dial is not zooming or laying out
                if (absHListView != null && absHListView.getChildCount() > 0
                        && !mDistanceDial.isLockRequested() && !mDistanceDial.wasUnlockedState() && mDistanceDial.hasLaidOut()) {
                    LogListView logListView = (LogListView) absHListView;

                    // computeValue turns the scroll position into a value using the tick step; the
                    // result is narrowed to float like the initial value.
                    mCurrentDistance = (float) logListView.computeValue(mDistanceTickDistance, true);

                    updateDistance(absHListView, firstVisibleItem, mCurrentDistance);
                    // Listeners hear each value change during scrolling, not only when it stops.
                    updateDistanceListeners();
                }
            }
        };
    }

    private void setupDistanceUnit() {
        MeasurementSystem metricSystem = mSharedPreferences.getUserPreferredMeasurementSystem();
        // HYBRID uses kilometres like METRIC; any other system leaves the unit text as it was.
        switch (metricSystem) {
        case IMPERIAL:
            mDistanceUnit.setText(R.string.mile);
            break;
        case METRIC:
        case HYBRID:
            mDistanceUnit.setText(R.string.kilometer);
            break;
        default:
            break;
        }
    }

    /**
     * The touch listener returns false, so the dial still gets the touch and scrolls normally. It
     * only records whether the finger is up. On release it snaps to N/S if the last updateDistance
     * found the first item within range.
     */
    protected void setupForNotSpecified(final LogListView listView) {
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mTouchUpSnappable.put(DISTANCE_DIAL, true);
                    if (mScrollSnappable.get(DISTANCE_DIAL) != null && mScrollSnappable.get(DISTANCE_DIAL)) {
                        listView.smoothScrollToPositionFromLeft(0, -mNotSpecifiedItemHalfWidth, SCROLL_DISTANCE_IN_MILLIS);
                    }
                } else { mTouchUpSnappable.put(DISTANCE_DIAL, false); }
                return false;
            }
        });
    }

    private void updateDistanceListeners() {
        for (DistanceListener listener : mDialDistanceListeners) {
            listener.onDistanceChanged(mCurrentDistance);
        }
    }

    @SuppressLint("ResourceAsColor")
    /* package */ void updateDistance(AbsHListView absHListView, int firstVisibleItem, double distance) {
        // Update text counter.
        if (firstVisibleItem == 0) {
            if (distance >= 0) {
                setDistanceText(formatDistance(distance));
            } else {
                setDistanceText(formatDistance(0));
            }

            mDistanceDialAdapter.updateNotSpecifiedItem(mDistanceDial, R.color.ua_medium_gray);

            // Cleared first so that a dial with no children leaves snapping off.
            mScrollSnappable.put(DISTANCE_DIAL, false);

            // setup snappability on 'Not Specified' ('N/S')
            if (absHListView != null && absHListView.getChildCount() > 0) {
                // Example: with a 100 px N/S item, a left edge of -60 allows snapping and -120
                // does not.
                mScrollSnappable.put(DISTANCE_DIAL, Math.abs(absHListView.getChildAt(0).getLeft()) < mNotSpecifiedItemWidth);
            }

            // Snaps only when the finger is already up and the item is in range, which covers a
            // fling that slows into range after release. Clearing the touch flag means the snap is
            // posted once.
            if (mScrollSnappable.get(DISTANCE_DIAL) != null && mTouchUpSnappable.get(DISTANCE_DIAL) != null &&
                    mScrollSnappable.get(DISTANCE_DIAL) && mTouchUpSnappable.get(DISTANCE_DIAL)) {
                mTouchUpSnappable.put(DISTANCE_DIAL, false);
                mDistanceDial.post(new Runnable() {
                    @Override
                    public void run() {
                        mDistanceDial.smoothScrollToPositionFromLeft(0, -mNotSpecifiedItemHalfWidth, SCROLL_DISTANCE_IN_MILLIS);
                    }
                });
            }
        } else {
            // The N/S item has scrolled off, so snapping is off and the item is drawn light gray.
            mScrollSnappable.put(DISTANCE_DIAL, false);
            setDistanceText(formatDistance(distance));
            mDistanceDialAdapter.updateNotSpecifiedItem(mDistanceDial, R.color.light_gray_text);
        }
    }

    /**
     * Empty strings are ignored, leaving the previous counter text.
     */
    private void setDistanceText(String distance) {
        if(!StringUtils.isEmpty(distance)) {
            mDistanceCounter.setText(distance);
        }
    }

    /**
     * true shows the whole dial container; false hides it with GONE.
     */
    public void setHasDistance(boolean hasDistance) {
        mHasDistance = hasDistance;
        toggleDistanceDial();
    }

    private String formatDistance(double distance) {
        return distanceFormatter.format(distance);
    }

    public void setDistanceTickFormatter(DecimalFormat distanceTickFormatter) {
        mDistanceTickFormatter = distanceTickFormatter;
        mDistanceDialAdapter.setFormat(mDistanceTickFormatter);
    }

    public void toggleDistanceDial() {
        if (mHasDistance) {
            mDistanceLayoutContainer.setVisibility(View.VISIBLE);
        } else {
            mDistanceLayoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the adapter's labels and the dial's value computation together, so ticks and read
     * values agree; the value already held is not recomputed.
     */
    public void setDistanceTickIncrement(float increment) {
        mDistanceTickDistance = increment;

        if (mDistanceDialAdapter != null) {
            mDistanceDialAdapter.setTickDistance(mDistanceTickDistance);
            mDistanceDial.setTickDistance(mDistanceTickDistance);
        }
    }

    /**
     * Receives the value in the user's unit, negative when not specified.
     */
    public interface DistanceListener {
        void onDistanceChanged(double distance);
    }

    /**
     * Value in miles or kilometres according to the preference, negative for not specified.
     */
    public double getDistance() {
        return mCurrentDistance;
    }

    /**
     * Uses the unit preference at call time: 2.5 miles gives 2.5 × 1609.344 = 4023.36 m and 2.5 km
     * gives 2500 m; any system other than IMPERIAL counts as kilometres, and a negative value
     * stays negative.
     */
    public double getDistanceInMeters() {
        double distance;
        if (mSharedPreferences.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL)
            distance = mCurrentDistance * 1609.344; // mile to meters
        else
            distance = mCurrentDistance * 1000; // km to meters

        return distance;
    }

    /**
     * Sends the current value to every listener at once, including the new one, so it does not
     * wait for a scroll.
     */
    public void addListener(DistanceListener distanceListener) {
        mDialDistanceListeners.add(distanceListener);
        updateDistanceListeners();
    }

    /**
     * The remaining listeners are notified again with the unchanged value.
     */
    public void removeListener(DistanceListener distanceListener) {
        mDialDistanceListeners.remove(distanceListener);
        updateDistanceListeners();
    }

    /**
     * Set the analytics listener notified when the dial stops scrolling.
     */
    public void setAnalyticsListener(AnalyticsScrollListener listener) {
        analyticsScrollEventListener = listener;
    }

}
