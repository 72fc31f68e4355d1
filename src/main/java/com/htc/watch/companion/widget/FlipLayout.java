/*
 * Horizontal row of item views that the scroll strip moves in fixed steps and that drag handling
 * queries for positions. doMarginFlip turns a direction into a signed step of one item width plus
 * both margins and passes it to the registered ScrollingListener, so setOnScrollingListener must
 * run first. The show* methods build translation and appear animations for children through
 * AnimUtils and play them together. getPositionByEvent maps an x coordinate to a child, and
 * getHomeRowItemViewByKey maps an app name to one.
 */
package com.htc.watch.companion.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.utils.AnimUtils;

import java.util.LinkedList;
import java.util.List;

public class FlipLayout extends LinearLayout {

    private final String TAG = "FlipLayout";
    private boolean DEBUG = false;

    private static final int INVALID_POSITION = -1;

    private Context mContext;

    public FlipLayout(Context context) {
        super(context);
        init(context);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Computes the flip step from item dimensions; the context must be an Activity, because its
     * window manager supplies the display metrics. Example: a 200 px item with 16 px margins gives
     * a step of 232.
     */
    private void init(Context context) {
        mContext = context;

        Resources r = mContext.getResources();
        if (r != null) {
            // get width of item
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int windowWidth = metrics.widthPixels;
            int itemWidth = r.getDimensionPixelSize(AppResources.dimen.wardrobe_organize_homelist_app_icon_width);

            int itemMargin = r.getDimensionPixelSize(AppResources.dimen.wardrobe_organize_horizontal_scroll_item_margin);

            int startPadding = (windowWidth - itemWidth) / 2;

            _flipDistance = itemWidth + (itemMargin * 2);
            Logger.i(TAG, "_flipDistance = " + _flipDistance);
        }
    }

    /**
     * Sets a top margin that centres the layout vertically in its parent, raised by an extend
     * padding; the layout params must be FrameLayout params. Example: parent 600, layout 400 and
     * padding 20 give 80.
     */
    public void setLayoutToMeasurement(int parentHeight, int layoutHeight) {

        int padding = getResources().getDimensionPixelSize(
                AppResources.dimen.wardrobe_homerow_extend_top_bottom);

        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(0, (parentHeight - layoutHeight) / 2 - padding, 0, 0);
    }

    /**
     * Pixel step for one flip; it stays 10 if resources were unavailable in init.
     */
    private int _flipDistance = 10;

    /**
     * Left sends a positive step and Right a negative one; null or any other value only logs.
     */
    public void doMarginFlip(FlipDirection flipToDir) {
        if (flipToDir == FlipDirection.Left) {
            _listener.onScrollMoveX(_flipDistance);
        } else if (flipToDir == FlipDirection.Right) {
            _listener.onScrollMoveX(-_flipDistance);
        } else {
            if (DEBUG) Logger.i(TAG, "Impossible flip direction!");
        }
    }

    /**
     * Receives the signed flip step in pixels, which the strip treats as a relative distance.
     */
    interface ScrollingListener {
        void onScrollMoveX(int newX);

    }

    public void setOnScrollingListener(ScrollingListener l) {
        _listener = l;
    }

    private ScrollingListener _listener;

    public enum FlipDirection {
        Left,
        Right
    };

    /**
     * Animates the children passed over when an item moves. A larger new position animates
     * children old to new-1 using their positive width; otherwise children old down to new+1 use
     * their negative width. Example: 1 to 4 animates 1, 2, 3, and 4 to 1 animates 4, 3, 2.
     */
    public void showHomeReorderAnimate(int oldPosition, int newPosition) {

        if (DEBUG) Logger.i(TAG, "showHomeReorderAnimate, old: " + oldPosition + ", new: " + newPosition);

        boolean reorderToLeft = (newPosition > oldPosition) ? true : false;

        Animator anim;
        List<Animator> arr = new LinkedList<Animator>();

        if (reorderToLeft) {
            for (int i = Math.min(oldPosition, newPosition); i < Math.max(oldPosition,
                    newPosition); i++) {
                View child = getChildAt(i);
                if (child != null) {
                    anim = AnimUtils.createTranslationAnimations(child, child.getWidth(), 0, 0, 0);
                    arr.add(anim);
                }
            }
        } else {
            for (int i = Math.max(oldPosition, newPosition); i > Math.min(oldPosition,
                    newPosition); i--) {
                View child = getChildAt(i);
                if (child != null) {
                    anim = AnimUtils.createTranslationAnimations(child, -child.getWidth(), 0, 0, 0);
                    arr.add(anim);
                }
            }
        }

        AnimUtils.showAnimators(arr, 100);
    }

    public void showHomeInsertAnimate(int pos) {
        if (DEBUG) Logger.i(TAG, "showHomeInsertAnimate, targetPosition: " + pos);

        Animator anim;
        List<Animator> arr = new LinkedList<Animator>();

        // Limits the shifted neighbours to at most three after pos. Example: 10 children and pos 8
        // give endPos 9, so only child 9 moves.
        int endPos = (pos + 3 < getChildCount()) ? (pos + 3) : getChildCount() - 1;
        for (int i = pos + 1; i <= endPos; i++) {
            View child = getChildAt(i);
            if (child != null) {
                anim = AnimUtils.createTranslationAnimations(child, -child.getWidth(), 0, 0, 0);
                arr.add(anim);
            }
        }

        // The child at pos must be a WWOrganizeBaseView; it is switched to dragging mode before
        // its appear animation is added.
        View child = getChildAt(pos);
        ((WWOrganizeBaseView) child).onDraggingMode();

        AnimatorSet set = AnimUtils.getAppearAnimate(child);
        if (set != null) {
            arr.add(set);
        }

        AnimUtils.showAnimators(arr, 200);
    }

    public void showAppearAnimate(int pos) {
        if (DEBUG) Logger.i(TAG, "showAppearAnimate on " + pos);
        List<Animator> arr = new LinkedList<Animator>();

        AnimatorSet set = AnimUtils.getAppearAnimate(getChildAt(pos));
        if (set != null) {
            arr.add(set);
        }

        AnimUtils.showAnimators(arr, 200);
    }

    /**
     * Returns the first child whose span, widened leftward by its left margin, strictly contains
     * x. Example: left 110, margin 10 and right 310 match any x above 100 and below 310; gaps and
     * points left of the first child give -1.
     */
    public int getPositionByEvent(float x, int type) {
        int result = INVALID_POSITION;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (child.getLeft() - lp.leftMargin < x && x < child.getRight()) {
                return i;
            }
        }

        // Past the last child's right edge, a drag entering reports childCount as an append slot
        // and a drop reports the last index; other actions give -1, as does an empty layout.
        int edge = childCount - 1;
        View edgeChild = getChildAt(edge);
        if (edgeChild != null) {
            if (edgeChild.getRight() < x) {
                switch (type) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    if (DEBUG) Logger.i(TAG, "getPositionByEvent right bound check "
                                    + childCount + " by " + x);
                    return childCount;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    if (DEBUG) Logger.i(TAG, "getPositionByEvent right bound check " + edge
                                    + " by " + x);
                    return edge;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                }
            }
        }


        return result;
    }

    /**
     * Returns the first child whose tag's app_name equals the given name, or null if none does; a
     * tag must be an OrganizedAppsItem or absent.
     */
    public View getHomeRowItemViewByKey(String packageName) {
        View viewFound = null;

        View child;
        OrganizedAppsItem itemData;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            itemData = (OrganizedAppsItem) child.getTag();
            if (itemData != null
                    && itemData.app_name.equals(packageName)) {
                return child;
            }
        }

        return viewFound;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Turns this layout's debug logging on or off at runtime.
     */
    public void toggleDEBUG() {
        DEBUG = !DEBUG;
    }
}
