/*
 * Horizontal dial that turns its scroll position into a numeric value and back, with a zoomed-in
 * mode. updateAndRetrieveCurrentValue reads the first visible child's left edge and the
 * ZoomAdapter's tick geometry to compute mCurrentValue. moveToCorrectPosition turns mCurrentValue
 * back into a selected position and pixel offset. zoomIn and zoomOut switch the adapter's scale
 * and raise a transitional flag that only moveToCorrectPosition clears, so a zoom call should be
 * followed by a reposition. Touch handling schedules a long-press runnable on down, cancels it on
 * larger moves or other actions, and zooms out when the touch ends.
 */
package com.htc.watch.stride.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.htc.res.AppResources;
import com.htc.watch.stride.adapters.ZoomAdapter;
import com.htc.watch.stride.events.TouchEvent;
import com.htc.watch.stride.utils.DisplayUtils;
import com.htc.watch.stride.bus.EventBus2;

import it.sephiroth.android.library.widget.HListView;

import java.math.BigDecimal;

public class LogListView extends HListView {

    public static final int ZOOM_FACTOR = 4;

    protected Context mContext;
    /**
     * Value covered by one tick, kept from the last updateAndRetrieveCurrentValue or
     * setTickDistance call; moveToCorrectPosition divides by it, so it must be non-zero before
     * that call.
     */
    protected double mTickDistance;
    protected double mCurrentValue;
    protected boolean mZoomedIn = false;
    /**
     * Stays true from zoomIn or zoomOut until the runnable posted by moveToCorrectPosition runs;
     * callers read it through isZoomingIn and isZoomingOut.
     */
    protected boolean mZoomingIn = false;
    protected boolean mZoomingOut = false;
    /**
     * True for the duration of onLayout and until a runnable posted at its end clears it.
     */
    private boolean mLayingOut = false;
    /**
     * Pixel width of the leading item that is taken out of the value whenever showPlus is true.
     */
    private int mNotSpecifiedItemWidth;
    /**
     * Milliseconds after ACTION_DOWN before mLongPressed runs, unless a later event removes it
     * first.
     */
    private static final int LONG_PRESS_TIME = 500;
    /**
     * X of the last ACTION_DOWN; every move is compared against this point, not against the
     * previous move.
     */
    private double mActionMoveX;

    /**
     * Owned by this view; every enabled touch event posts a TouchEvent on it.
     */
    EventBus2 mEventBus;

    Runnable mLongPressed = new Runnable() {

        @Override
        public void run() {}


    };

    public LogListView(Context context) {
        super(context);
        init(context);
    }

    public LogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mNotSpecifiedItemWidth = getResources().getDimensionPixelSize(AppResources.dimen.cb_stride_log_workout_dial_not_specified_width);

        mEventBus = new EventBus2();
        setSelector(AppResources.color.cb_stride_transparent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // A disabled view consumes nothing and skips both the long-press timer and the TouchEvent
        // post.
        if (!isEnabled()) {
            return false;
        }

        // getAction is not masked, so pointer-indexed multi-touch actions fall to default and
        // cancel the long press.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mActionMoveX = ev.getX();
                postDelayed(mLongPressed, LONG_PRESS_TIME);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressed);
                // Ending or cancelling the touch undoes any zoom; zoomOut does nothing when not
                // zoomed in.
                zoomOut();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move strictly within 10 px of the down point keeps the long press pending:
                // down at 100 and move at 108 passes, a move at 110 cancels it.
                if (mActionMoveX > ev.getX() - 10 && mActionMoveX < ev.getX() + 10)
                {
                    break;
                }
                removeCallbacks(mLongPressed);
                break;
            default:
                removeCallbacks(mLongPressed);
                break;
        }

        mEventBus.post(new TouchEvent());
        // Returning the superclass result keeps the list's normal scrolling and flinging.
        return super.onTouchEvent(ev);
    }

    public void zoomOut() {
        if (mZoomedIn) {
            // mZoomingOut stays set until moveToCorrectPosition's posted runnable clears it; the
            // cast below requires a ZoomAdapter.
            mZoomingOut = true;
            mZoomedIn = false;
            ((ZoomAdapter)getAdapter()).zoomOut();
        }
    }

    public void zoomIn() {

        // Zooming in is refused while the current value is negative.
        if (!mZoomedIn && mCurrentValue >= 0) {

            mZoomingIn = true;
            mZoomedIn = true;
            ((ZoomAdapter)getAdapter()).zoomIn();
        }
    }

    /**
     * Works out the value under the dial from the first visible child's left edge, then adds the
     * adapter offset, clamps it and optionally floors it. The result is stored in mCurrentValue
     * for moveToCorrectPosition, and tickDistance is kept for later calls.
     */
    public double updateAndRetrieveCurrentValue(double tickDistance, boolean showPlus, boolean floorToTick) {

        final int zoomFactor = ((ZoomAdapter)getAdapter()).getZoomFactor();
        final double tickDistanceOffset = ((ZoomAdapter)getAdapter()).getOffset();
        mTickDistance = tickDistance;

        int tickWidth = DisplayUtils.getTickWidth(mContext);

        int firstVisibleIndex = getFirstVisiblePosition();

        int notSpecifiedWidth = showPlus ? mNotSpecifiedItemWidth : 0;

        if (mZoomedIn) {
            // Zoomed-in ticks are zoomFactor times wider, so the same scroll covers fewer ticks;
            // totalTicks below uses this width too.
            tickWidth *= zoomFactor;
        }

        final double totalLength = ((ZoomAdapter)getAdapter()).getTotalLength();
        final double totalTicks = totalLength / tickWidth;

        // With no laid-out children the previous value is returned unchanged, though mTickDistance
        // has already been updated.
        if (getChildCount() <= 0) {
            return mCurrentValue;
        }

        // Example: left edge -150 px, no plus item, tickWidth 30 and tickDistance 0.5 give 150 /
        // 30 * 0.5 = 2.5.
        if (firstVisibleIndex == 0) {
            mCurrentValue =
                ((Math.abs(getChildAt(0).getLeft())
                  - notSpecifiedWidth)
                 / (double) tickWidth) * tickDistance;
        }
        else if (firstVisibleIndex == 1 && showPlus) {

            // With the plus item scrolled off, position 1 is the first child, and its offset is
            // added to totalLength less the plus width.
            mCurrentValue =
                ((totalLength
                  - notSpecifiedWidth
                  + Math.abs(getChildAt(0).getLeft()))
                 / (double) tickWidth) * tickDistance;
        }
        else {
            // 1 - |(left + tickWidth) / tickWidth| is the fraction of the first child scrolled
            // past; left -10, tickWidth 30, position 5 and totalTicks 10 give (0.333 + 5 + 10 - 1)
            // * tickDistance.
            mCurrentValue =
                ((1 - Math.abs((double) (getChildAt(0).getLeft() + tickWidth) / tickWidth))
                 + firstVisibleIndex
                 + totalTicks
                 - 1
                 - (showPlus ? 1 : 0)) * tickDistance;
        }

        // The offset shifts the whole scale; moveToCorrectPosition subtracts it again before
        // placing the list.
        mCurrentValue += tickDistanceOffset;

        // Clamp to the adapter's maximum value, if one is set (-1 means none).
        double maxValue = ((ZoomAdapter)getAdapter()).getMaxValue();
        if (maxValue != -1) {
            mCurrentValue = Math.min(mCurrentValue, maxValue);
        }

        // When not zoomed in, snap non-negative values down to a whole tick.
        if (floorToTick && !mZoomedIn && mCurrentValue >= 0) {
            mCurrentValue = floorToNearestDelta(mCurrentValue, tickDistance);
        }

        return mCurrentValue;
    }

    /**
     * Defaults to no plus item and flooring to whole ticks.
     */
    public double updateAndRetrieveCurrentValue(double tickDistance) {
        return updateAndRetrieveCurrentValue(tickDistance, false, true);
    }

    public double updateAndRetrieveCurrentValue(double tickDistance, boolean floorToTick) {
        return updateAndRetrieveCurrentValue(tickDistance, false, floorToTick);
    }

    /**
     * Scrolls the list so that mCurrentValue, less the adapter offset, lands half a screen width
     * from the left edge, using mTickDistance from the last update.
     */
    public void moveToCorrectPosition(boolean showPlus) {

        final int zoomFactor = ((ZoomAdapter)getAdapter()).getZoomFactor();
        final double tickDistanceOffset = ((ZoomAdapter)getAdapter()).getOffset();

        // BigDecimal subtraction avoids double artefacts such as 0.3 - 0.1 giving
        // 0.19999999999999998.
        double displayedValue = BigDecimal.valueOf(mCurrentValue).subtract(BigDecimal.valueOf(tickDistanceOffset)).doubleValue();

        //Determine the correct selection.
        int tickWidth = DisplayUtils.getTickWidth(mContext);

        if (mZoomedIn) {
            tickWidth *= zoomFactor;
         }

        // result[0] is the number of whole ticks in the adapter's total length and result[1] the
        // leftover pixels; 310 / 30 gives 10 and 10.
        BigDecimal[] result = BigDecimal.valueOf((double) ((ZoomAdapter) getAdapter()).getTotalLength()).divideAndRemainder(BigDecimal.valueOf(tickWidth));
        double totalModulo = result[1].doubleValue();


        //How close are we to the next point? Get the remainder of the current value by the tick distance.
        double distToNextPointInValue = BigDecimal.valueOf(mCurrentValue).remainder(BigDecimal.valueOf(mTickDistance)).doubleValue();
        double distToNextPointInPace = distToNextPointInValue / mTickDistance;
        double distToNextPointInPx = distToNextPointInPace * tickWidth;

        int selectedPosition = result[0].intValue();

        // divideToIntegralValue truncates toward zero, so 12.7 / 0.5 gives 25.
        double testSelection = BigDecimal.valueOf(displayedValue)
                                   .divideToIntegralValue(BigDecimal.valueOf(mTickDistance)).intValue();

        // Example: displayed 12.5, tickDistance 0.5, 10 whole ticks and no plus give 25 + 1 - 10 =
        // 16.
        selectedPosition = (int) (testSelection + 1 - selectedPosition + (showPlus ? 1 : 0));  //only add the 1 if showing +

        //Shift left by half the screen width so the value is centered.
        double width = DisplayUtils.getScreenWidth(mContext) * .5;
        // Later positions are placed using the leftover pixels; otherwise the value lies on the
        // first item and is placed by its pixel distance into that item.
        if (selectedPosition > (showPlus ? 1 : 0)) {
            setSelectionFromLeft(selectedPosition, (int) (totalModulo - distToNextPointInPx) - (int) width);
        }
        else {

            // Example: displayed 2.5, tickDistance 0.5 and tickWidth 30 give floor(30 * 5) = 150
            // px into the first item.
            double value = Math.floor(tickWidth * (displayedValue / mTickDistance));

            // A negative value puts the first item half the plus width in, or flush when no plus
            // item is shown.
            if (value < 0) {
                setSelectionFromLeft(0, (showPlus ? -mNotSpecifiedItemWidth / 2 : 0) - (int) width);
            }
            else {
                setSelectionFromLeft(0, -(int) (value + (showPlus ? mNotSpecifiedItemWidth : 0)) - (int) width);
            }
        }

        // The zoom flags are not cleared at once; they stay set until this posted runnable runs on
        // the view's queue.
        post(new Runnable() {

            @Override
            public void run() {
                mZoomingIn = false;
                mZoomingOut = false;
            }
        });
    }

    public void moveToCorrectPosition() {
        moveToCorrectPosition(false);
    }

    public boolean isZoomingIn() {
        return mZoomingIn;
    }

    public boolean isZoomingOut() {
        return mZoomingOut;
    }

    public boolean isLayingOut() {
        return mLayingOut;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLayingOut = true;
        super.onLayout(changed, l, t, r, b);
        // Clearing in a posted runnable keeps the flag true for the rest of this layout pass,
        // including callbacks it runs synchronously.
        post(new Runnable() {

            @Override
            public void run() {
                mLayingOut = false;
            }
        });
    }

    public void setCurrentValue(double currentValue) {
        mCurrentValue = currentValue;
    }

    public void setTickDistance(double tickDistance) {
        mTickDistance = tickDistance;
    }

    private double floorToNearestDelta(double value, double delta) {
        // Subtracting the remainder rounds toward zero to a multiple of delta: 2.7 and 0.5 give
        // 2.5; callers use it only for non-negative values.
        return value - (value % delta);
    }

    public boolean isZoomedIn() {
        return mZoomedIn;
    }

}
