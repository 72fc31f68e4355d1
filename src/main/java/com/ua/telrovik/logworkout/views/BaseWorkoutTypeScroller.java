/*
 * A horizontally scrolling strip of workout types that keeps an active item, the one reported to
 * the listener, and a highlighted item, the one drawn as selected and updated live while dragging.
 * setWorkoutTypes rebuilds the content inside one horizontal LinearLayout as a spacer, the
 * subclass's items and a second spacer. Every touch goes first to a GestureDetector, where a fast
 * fling jumps three items; otherwise releasing the finger snaps to the item nearest the scroll
 * offset. Activation is posted to the view's queue, which notifies the listener and smooth-scrolls
 * to item index times item width, while subclasses draw selection through selectViewForPosition
 * and unselectViewForPosition.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.UaLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWorkoutTypeScroller extends HorizontalScrollView {

    /**
     * Index into mActivityTypes of the item last activated; set on release, on fling and by the
     * setSelectedItem methods.
     */
    protected int mActiveItem;
    /**
     * Index of the item currently drawn as selected, or -1 when none is, as after init or
     * unselectedCurrentItem.
     */
    protected int mHighlightedItem;
    protected LinearLayout mContainer;

    /**
     * Pixel width used for all snap arithmetic; item i is scrolled to at offset i *
     * mTypeItemWidth.
     */
    protected int mTypeItemWidth;
    /**
     * A fling counts only if it travels more than this many pixels horizontally and its horizontal
     * speed exceeds SWIPE_THRESHOLD_VELOCITY pixels per second.
     */
    private final static float SWIPE_MIN_DISTANCE = 5;
    private static final float SWIPE_THRESHOLD_VELOCITY = 3000;

    protected int mSideOffsetSpace;

    protected int mScreenWidth;

    /**
     * Field initializers run after super() but before init, so the detector exists before init
     * installs the touch listener that feeds it.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
    protected ArrayList<WorkoutType> mActivityTypes = new ArrayList<WorkoutType>();

    protected OnActivityTypeActivatedListener mListener;

    public BaseWorkoutTypeScroller(Context context) {
        super(context);
        init();
    }

    public BaseWorkoutTypeScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWorkoutTypeScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHighlightedItem = -1;
        setHorizontalScrollBarEnabled(false);

        mScreenWidth = UiUtils.getScreenWidth(getContext());
        // Both widths split the screen width into log_workout_weight_sum equal parts and take a
        // weighted share; a 1080 px screen, a sum of 10 and a weight of 3 give 108 * 3 = 324 px.
        mSideOffsetSpace = (int) (((float) mScreenWidth / getResources().getInteger(R.integer.log_workout_weight_sum)) * ((float) getResources().getInteger(R.integer.log_workout_weight_side_offset)));
        mTypeItemWidth = (int) (((float) mScreenWidth / getResources().getInteger(R.integer.log_workout_weight_sum)) * ((float) getResources().getInteger(R.integer.log_workout_weight_selected_item)));

        setOnTouchListener(getOnTouchListener());

        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrapping its width lets the container grow with its items so the scroll view can scroll
        // across them.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
        addView(mContainer);
    }

    public void setWorkoutTypes(ArrayList<WorkoutType> activityGroups) {
        // Both indices reset to the first item; the old highlighted view is dropped by
        // removeAllViews rather than unselected.
        mActiveItem = 0;
        mHighlightedItem = 0;

        mActivityTypes.clear();
        mActivityTypes.addAll(activityGroups);

        mContainer.removeAllViews();

        // Children go in the order spacer, items, spacer, so anything the subclass adds sits after
        // the leading spacer.
        addOffsetSpace();
        addWorkoutItems(activityGroups);
        addOffsetSpace();

        // Draws item 0 as selected without moving the scroll position.
        selectViewForPosition(mActiveItem);
    }

    public List<WorkoutType> getActivityTypes() {
        return mActivityTypes;
    }

    protected abstract void addWorkoutItems(ArrayList<WorkoutType> activityGroups);

    protected void addOffsetSpace() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(mSideOffsetSpace, ViewGroup.LayoutParams.FILL_PARENT));
        mContainer.addView(view);
    }

    /**
     * Returns true when the detector handles the event (a fling here) and on release or cancel,
     * which keeps HorizontalScrollView's own onTouchEvent from seeing them; other events return
     * false so the view drags normally.
     */
    private OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean used = true;
                if (!mGestureDetector.onTouchEvent(event)) {
                    int pos;
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Rounds to the nearest item: with 200 px items, scrollX 350 gives (350 +
                        // 100) / 200 = 2 and scrollX 250 gives 1.
                        if ((pos = (getScrollX() + (mTypeItemWidth / 2)) / mTypeItemWidth) != mActiveItem) {
                            unselectViewForPosition(mActiveItem);
                            mActiveItem = pos;
                        }

                        // Posted so the listener call and the snap scroll run after this touch
                        // event has been handled.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onItemActivated(mActiveItem);
                                setSelectedItemSmoothScroll(mActiveItem);
                            }
                        });
                        used = true;
                    } else {
                        // While dragging, the highlight follows the nearest item without
                        // activating it or notifying the listener.
                        if ((pos = (getScrollX() + mTypeItemWidth / 2) / mTypeItemWidth) != mHighlightedItem) {
                            unselectViewForPosition(mHighlightedItem);
                            mHighlightedItem = pos;

                            selectViewForPosition(mHighlightedItem);
                        }
                        used = false;
                    }
                }

                return used;
            }
        };
    }

    /**
     * Marks position active and highlighted, then animates to position * mTypeItemWidth;
     * setSelectedItemNonSmoothScroll jumps there at once.
     */
    public void setSelectedItemSmoothScroll(int position) {
        setupHighlightedItem(position);
        smoothScrollTo(mTypeItemWidth * position, 0);
    }

    public void setSelectedItemNonSmoothScroll(int position) {
        setupHighlightedItem(position);
        scrollTo(mTypeItemWidth * position, 0);
    }

    /**
     * Makes no view call when position is already highlighted, and unselects the old highlight
     * only when it is a real index rather than -1.
     */
    private void setupHighlightedItem(int position) {
        mActiveItem = position;
        if (mHighlightedItem != mActiveItem) {
            if (mHighlightedItem >= 0) {
                unselectViewForPosition(mHighlightedItem);
            }

            selectViewForPosition(mActiveItem);
            mHighlightedItem = mActiveItem;
        }
    }

    /**
     * Clears the drawn selection but keeps mActiveItem; with mHighlightedItem at -1 the next
     * setupHighlightedItem selects again without unselecting.
     */
    public void unselectedCurrentItem() {
        unselectViewForPosition(mActiveItem);
        mHighlightedItem = -1;
    }

    public void setActivityTypeActivatedListener(OnActivityTypeActivatedListener listener) {
        mListener = listener;
    }

    public abstract void unselectViewForPosition(int pos);

    public abstract void selectViewForPosition(int pos);

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling moves three items, clamped at the ends: with 10 types, active 4 goes to
                // 7 and active 7 goes to 9; the other way, 5 goes to 2 and 2 goes to 0.
                int selectedItemOffset = 3;
                int pos;
                // A finger moving left, so the start x is greater than the end x, advances; the
                // else-if branch handles a finger moving right.
                if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    pos = mActiveItem < (mActivityTypes.size() - 3) ? mActiveItem + selectedItemOffset : mActivityTypes.size() - 1;
                    if (pos != mActiveItem) {
                        unselectViewForPosition(mActiveItem);
                        mActiveItem = pos;
                    }

                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onItemActivated(mActiveItem);
                            setSelectedItemSmoothScroll(mActiveItem);
                        }
                    });
                    return true;
                } else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    pos = mActiveItem > 2 ? mActiveItem - selectedItemOffset : 0;
                    if (pos != mActiveItem) {
                        unselectViewForPosition(mActiveItem);
                        mActiveItem = pos;
                    }

                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onItemActivated(mActiveItem);
                            setSelectedItemSmoothScroll(mActiveItem);
                        }
                    });
                    return true;
                }
            } catch (Exception e) {
                UaLog.error("There was an error processing the Fling event:" + e.getMessage());
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Runs inside the detector before the listener's release branch, which then snaps at
            // the new offset; with a 1080 px screen and 200 px items, a tap at x 900 gives 360 >
            // 100, so scrollX grows by 360.
            int diff = Math.round((event.getX() - (mScreenWidth / 2)));
            if (Math.abs(diff) > (mTypeItemWidth / 2)) {
                setScrollX(diff + getScrollX());
            }

            return super.onSingleTapUp(event);
        }
    }

    /**
     * Called with the index, in the list given to setWorkoutTypes, of the item activated after a
     * release or fling.
     */
    public interface OnActivityTypeActivatedListener {
        public void onItemActivated(int itemIndex);
    }
}
