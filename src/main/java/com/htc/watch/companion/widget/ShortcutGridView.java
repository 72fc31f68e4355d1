/*
 * Shows app shortcuts in a four-column grid sized to three visible rows, and lets the user reorder
 * them by dragging. A drag listener registered in init drives the flow. At drag start it records
 * the floating item's adapter id and hides its cell. On each location event it rebuilds the ids of
 * the other visible cells, finds the cell under the pointer, asks the ShortcutAdapter to move the
 * item there, then slides the shifted cells once the next draw is due. Leaving the grid moves the
 * item to the last position. Drop and drag end restore visibility, partly through one-shot flags
 * that onLayout consumes.
 */
package com.htc.watch.companion.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcGridView;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.ui.adapter.ShortcutAdapter;
import com.htc.watch.companion.utils.AnimUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShortcutGridView extends HtcGridView {

    /**
     * Not final, so toggleDEBUG can switch the verbose logging on and off at runtime.
     */
    private boolean DEBUG = false;
    private static final String TAG = "ShortcutGridView";

    /**
     * Drives the column count, the cell width in onSizeChanged and the row-wrap checks in
     * showReorderAnimate.
     */
    public static final int GRIDVIEW_NUM_COLUMNS = 4;
    /**
     * Rows that fit on screen: used for the cell height and, times the column count, as the
     * 12-item threshold above which handleScroll scrolls.
     */
    public static final int GRIDVIEW_MAX_ROWS = 3;

    private static final int INVALID_INDEX = -1;
    private static final int INVALID_ID = -1;
    /**
     * Serves both as the height in pixels of the edge zones at top and bottom and as the distance
     * of each scroll step.
     */
    private static final int GRIDVIEW_SCROLL_BOUND = 100;
    /**
     * Milliseconds, applied to every animator of a reorder.
     */
    private static final int ANIMATION_DURATION = 100;

    /**
     * Window-space bounds indexed like adapter positions, filled by setupItemBoundsTable; entries
     * without a child view hold (-1, -1, -1, -1) so indexes stay aligned.
     */
    private ArrayList<Rect> mChildBoundsInWindow = new ArrayList<Rect>();
    private DragStatusCallback mDragCallback;
    /**
     * Adapter ids of the visible items other than the floating one. It is rebuilt on every location
     * event, and cleared on drop and on drag end.
     */
    private List<Long> mNonFloatingItemList = new ArrayList<Long>();
    /**
     * Adapter id of the item being dragged, set at drag start; its view is looked up again by this
     * id on each event because the item's position changes as it is reordered.
     */
    private long mFloatingItemAdapterId;
    /**
     * One-shot request read by the next onLayout, which shows every hidden child and then resets
     * it.
     */
    private boolean mShowAllChild;
    /**
     * Child index to hide on the next layout; it stays pending until a layout finds a child at
     * that index.
     */
    private int mInvisiblePos = INVALID_INDEX;
    private OrganizedAppsItem mFloatingItem;
    /**
     * Notified right after each adapter reorder, before the animation is scheduled.
     */
    private OnGridItemReorderListener mGridItemReorderListener = null;

    public interface OnGridItemReorderListener {
       public void reorderEnd();
    }

    public ShortcutGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShortcutGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortcutGridView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Field initializers run before constructor bodies, so mLocalOnDragListener is already set
     * when it is registered here. The column width from the resource holds only until
     * onSizeChanged replaces it.
     */
    private void init(Context context) {
        this.setMode(0);
        this.setNumColumns(GRIDVIEW_NUM_COLUMNS);
        this.setStretchMode(STRETCH_NONE);
        Resources resources = this.getContext().getResources();
        this.setColumnWidth(resources.getDimensionPixelSize(AppResources.dimen.wardrobe_popup_dialog_app_label_width));
        this.enableAnimation(1, false);
        this.setOnDragListener(mLocalOnDragListener);
    }

    /**
     * Splits the view evenly into cells, for example 720 by 540 pixels gives 180 by 180, and
     * pushes that size to the adapter. An adapter of type ShortcutAdapter must already be set, as
     * getAdapterInterface casts it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int folderLabelWidth =  getWidth() / GRIDVIEW_NUM_COLUMNS;
        int folderLabelHeight = getHeight() / GRIDVIEW_MAX_ROWS;
        if (DEBUG) Logger.debug(TAG, "ShortcutGridView getWidth() = " + getWidth() + ", folderLabelWidth = " + folderLabelWidth);
        if (DEBUG) Logger.debug(TAG, "ShortcutGridView getHeight() = " + getHeight() + ", folderLabelHeight = " + folderLabelHeight);

        this.setColumnWidth(folderLabelWidth);
        getAdapterInterface().setItemWidth(folderLabelWidth);
        getAdapterInterface().setItemHeight(folderLabelHeight);
    }

    /**
     * Takes a snapshot of each child's rectangle in window coordinates, one entry per adapter
     * item, where entry i comes from child i. It is rebuilt at every drag start, so it reflects
     * the scroll state of that moment.
     */
    public void setupItemBoundsTable() {
        mChildBoundsInWindow.clear();
        for (int index = 0; index < getAdapter().getCount(); index++) {
            View child = getChildAt(index);
            Rect coorRect = null;

            if (child != null) {
                int[] location = new int[2];
                child.getLocationInWindow(location);

                int L = location[0];
                int T = location[1];
                int R = location[0] + child.getWidth();
                int B = location[1] + child.getHeight();
                coorRect = new Rect(L, T, R, B);
            } else {
                coorRect = new Rect(INVALID_INDEX, INVALID_INDEX, INVALID_INDEX, INVALID_INDEX);
            }
            mChildBoundsInWindow.add(coorRect);
        }
    }

    /*
     *
     * Get the dragged item position in the gridview
     */
    private int getItemPosByName(String itemName) {
        int pos = -1;

        if (DEBUG) Logger.debug(TAG, "getItemPosByName = " + itemName);

        for (int i = 0; i < getAdapterInterface().getCount(); i++) {
            if (DEBUG) Logger.debug(TAG, "getItemPosByName getAdapterInterface().getItem(i).app_name =  "
                                            + getAdapterInterface().getItem(i).app_name);
            if (TextUtils.equals(getAdapterInterface().getItem(i).app_name, itemName)) {
                pos = i;
                if (DEBUG) Logger.debug(TAG, "getItemPosByName getAdapterInterface().getItem(i).name =  "
                                                + getAdapterInterface().getItem(i).app_name);
                if (DEBUG) Logger.debug(TAG, "getItemPosByName found itemName at " + i);
                break;
            }
        }

        return pos;
    }

    /*
     *
     * Helper function to Get the icon on the gridview based on the (x, y)
     */
    private int getItemPositionByCoordinates(float eventX, float eventY) {
        if (DEBUG) Logger.debug(TAG, "check eventX: " + eventX + ", eventY: " + eventY);

        int position = INVALID_INDEX;

        for (int i = 0; i < mChildBoundsInWindow.size(); i++) {
            Rect coorRect = mChildBoundsInWindow.get(i);
            if ( (coorRect.left <= eventX && eventX <= coorRect.right )
                    && (coorRect.top <= eventY && eventY <= coorRect.bottom ) ) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Checks only the ids in mNonFloatingItemList, so the floating cell itself is never a target.
     * Child bounds are in this view's coordinates, the same space as the drag event. The checks
     * are strict, so a point exactly on a cell edge matches nothing and yields null.
     */
    private View getItemViewByDragEvent(float eventX, float eventY) {
        Iterator itr = mNonFloatingItemList.iterator();

        View view = null;
        while(itr.hasNext()) {
            long id = (Long) itr.next();

            View child = getChildViewByAdapterId(id);

            if (child == null) {
                continue;
            }

            if (DEBUG) Logger.debug(TAG, "getItemViewByDragEvent [l,t,r,b] = [" +
                    child.getLeft() + "," +
                    child.getTop() + "," +
                    child.getRight() + "," +
                    child.getBottom() + "]");

            // breaks the loop if it finds the first matching item.
            if ( (child.getLeft() < eventX && eventX < child.getRight() )
                    && (child.getTop() < eventY && eventY < child.getBottom() ) ) {
                view = child;
                break;
            }
        }

        if (DEBUG) Logger.debug(TAG, "getItemViewByDragEvent eventX = " + eventX + ", eventY = " + eventY);

        return view;
    }

    private void setupReorderAnimation(DragEvent event) {
        if (DEBUG) Logger.debug(TAG, "setupReorderAnimation");

        float eventX = event.getX();
        float eventY = event.getY();

        View originalView = getChildViewByAdapterId(mFloatingItemAdapterId);
        int originalPosition = (originalView != null) ? getPositionByView(originalView) : INVALID_INDEX;
        View targetView = getItemViewByDragEvent(eventX, eventY);
        int targetPosition = (targetView != null) ? getPositionByView(targetView) : INVALID_INDEX;

        if (DEBUG) Logger.debug(TAG, "setupReorderAnimation originalPosition = " + originalPosition + ", targetPosition = " + targetPosition);

        // Nothing happens when the pointer is over a gap or outside every cell, or when the
        // floating cell is scrolled off screen.
        if (originalPosition != targetPosition && originalPosition != INVALID_INDEX && targetPosition != INVALID_INDEX) {

            getAdapterInterface().reorderElements(originalPosition, targetPosition);
            if (null != mGridItemReorderListener) {
                mGridItemReorderListener.reorderEnd();
            }

            // Follows the item's move from originalPosition to targetPosition: the old slot is
            // shown again and the target slot, where the floating item now belongs, stays hidden.
            originalView.setVisibility(View.VISIBLE);
            targetView.setVisibility(View.INVISIBLE);

            // Start animation when view tree layout finished.
            // In oder to get item width, we have to get item position by view after item layout.
            final ViewTreeObserver obServer = getViewTreeObserver();

            if (obServer != null) {
                try {
                    final int finalOriginalPosition = originalPosition;
                    final int finalTargetPosition = targetPosition;
                // Runs once, just before the next draw, when the children already sit at their new
                // positions; it removes itself and returns true so the draw goes ahead.
                ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        showReorderAnimate(finalOriginalPosition, finalTargetPosition);
                        obServer.removeOnPreDrawListener(this);
                        return true;
                    }
                };
                obServer.addOnPreDrawListener(onPreDrawListener);
                } catch(IllegalStateException exception) {
                    Logger.error(TAG, "encounter error!");
                }
            }
        }
    }

    /**
     * Sends the floating item to the last adapter position. Example: 7 items with the floating
     * item at 2 gives reorderElements(2, 6) and an animation shifting positions 3 to 6 back. An
     * empty adapter gives a target of -1 and does nothing.
     */
    private void setupReorderAnimationForExit(){

        View originalView = getChildViewByAdapterId(mFloatingItemAdapterId);
        int originalPosition = (originalView != null) ? getPositionByView(originalView) : INVALID_INDEX;
        int targetPosition = getAdapter().getCount() -1;
        View targetView = getChildViewByAdapterId(getAdapterItemIdByPos(targetPosition));

        if (originalPosition != targetPosition && originalPosition != INVALID_INDEX && targetPosition != INVALID_INDEX) {

            getAdapterInterface().reorderElements(originalPosition, targetPosition);
            if (null != mGridItemReorderListener) {
                mGridItemReorderListener.reorderEnd();
            }

            originalView.setVisibility(View.VISIBLE);
            // The last item may be scrolled off screen, in which case no view is hidden.
            if (targetView != null) {
                targetView.setVisibility(View.INVISIBLE);
            }

            // Start animation when view tree layout finished.
            // In oder to get item width, we have to get item position by view after item layout.
            final ViewTreeObserver obServer = getViewTreeObserver();

            if (obServer != null) {
                try {
                    final int finalOriginalPosition = originalPosition;
                    final int finalTargetPosition = targetPosition;
                ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        showReorderAnimate(finalOriginalPosition, finalTargetPosition);
                        obServer.removeOnPreDrawListener(this);
                        return true;
                    }
                };
                obServer.addOnPreDrawListener(onPreDrawListener);
                } catch(IllegalStateException exception){
                    Logger.error(TAG, "encounter error!");
                }
            }
        }
    }

    /**
     * Only finds ids of children on screen; other ids give -1.
     */
    private int getPositionById(long id) {
        View originalView = getChildViewByAdapterId(id);
        return (originalView == null) ? INVALID_INDEX : getPositionByView(originalView);
    }

    private int getPositionByView(View view) {
        return getPositionForView(view);
    }

    /**
     * Child index i is looked up as adapter position first visible + i. Returns null when no child has the id.
     */
    private View getChildViewByAdapterId(long adapterId) {
        View result = null;
        for (int i = 0 ; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapterInterface().getItemId(getFirstVisiblePosition() + i) == adapterId) {
                result = child;
                break;
            }
        }
        return result;
    }

    /**
     * Called after the reorder, so the views already sit at their new positions; each cell between
     * the two positions gets a translation whose offsets give its previous slot relative to its
     * new one. Cells not on screen are skipped.
     */
    private void showReorderAnimate(int oldPosition, int newPosition) {
        if (DEBUG) Logger.debug(TAG, "showReorderAnimate, old: " + oldPosition + ", new: " + newPosition);

        boolean isForwardOrder = newPosition > oldPosition;
        List<Animator> animatorList = new LinkedList<Animator>();
        String itemIndexList = new String();

        if (isForwardOrder) {
            // Forward move, for example old 1 and new 6: the items at 1 to 5 came from one slot to
            // the right, so each gets an x offset of one width.
            for (int itemIndex = Math.min(oldPosition, newPosition); itemIndex < Math.max(oldPosition, newPosition); itemIndex++) {
                long adapterId = getAdapterItemIdByPos(itemIndex);
                View targetTransferView = getChildViewByAdapterId(adapterId);
                if (targetTransferView == null) {
                    continue;
                }

                if (DEBUG) {
                    itemIndexList += itemIndex + "->" + (itemIndex + 1) + ", ";
                }

                // for the last item in a row,DO NOT make it move (transfer) across the screen
                if ((itemIndex + 1) % GRIDVIEW_NUM_COLUMNS == 0) {
                    animatorList.add(AnimUtils.createTranslationAnimations(targetTransferView,
                            -1 * (GRIDVIEW_NUM_COLUMNS - 1) * targetTransferView.getWidth(), 0,
                            targetTransferView.getHeight(), 0));
                } else {
                    animatorList.add(AnimUtils.createTranslationAnimations(targetTransferView,
                            targetTransferView.getWidth(), 0, 0, 0));
                }
            }
        } else { // reverse order
            // Backward move, for example old 6 and new 1: the items at 6 down to 2 came from one
            // slot to the left, so each gets an x offset of minus one width.
            for (int itemIndex = Math.max(oldPosition, newPosition); itemIndex > Math.min(oldPosition, newPosition); itemIndex--) {
                long adapterId = getAdapterItemIdByPos(itemIndex);
                View targetTransferView = getChildViewByAdapterId(adapterId);
                if (targetTransferView == null) {
                    continue;
                }

                if (DEBUG) {
                    itemIndexList += itemIndex + "->" + (itemIndex - 1) + ", ";
                }

                // for the first item in a row, DO NOT make it move (transfer) across the screen
                if ((itemIndex + GRIDVIEW_NUM_COLUMNS) % GRIDVIEW_NUM_COLUMNS == 0) {
                    animatorList.add(AnimUtils.createTranslationAnimations(targetTransferView,
                            (GRIDVIEW_NUM_COLUMNS - 1) * targetTransferView.getWidth(), 0,
                            -1 * targetTransferView.getHeight(), 0));
                } else {
                    animatorList.add(AnimUtils.createTranslationAnimations(targetTransferView,
                            -1 * targetTransferView.getWidth(), 0, 0, 0));
                }
            }
        }

        if (DEBUG) Logger.debug(TAG, "showReorderAnimate() animation list = " + itemIndexList);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // The set's duration overrides whatever each child animator had, so all cells move in
        // step.
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Rebuilds the list from the currently visible items. Drop and drag end clear the list.
     */
    private void updateNonFloatingItemList(long targetItemId) {
        mNonFloatingItemList.clear();
        int draggedPos = getPositionById(targetItemId);

        if (DEBUG) {
            Logger.debug(TAG, "updateNonFloatingItemList draggedPos = " + draggedPos + ", itemId = " + targetItemId);
        }

        if (DEBUG) {
            Logger.debug(TAG, "updateNonFloatingItemList getFirstVisiblePosition() = " + getFirstVisiblePosition()
                            + ", getLastVisiblePosition() = " + getLastVisiblePosition());
        }

        // If the floating cell is off screen, draggedPos is -1 and every visible id is added.
        for (int pos = getFirstVisiblePosition(); pos <= getLastVisiblePosition(); pos++) {
            if (draggedPos != pos) {
                if (DEBUG) Logger.debug(TAG, "updateNonFloatingItemList pos = " + pos);
                mNonFloatingItemList.add(getAdapterItemIdByPos(pos));
            }
        }
    }

    private long getAdapterItemIdByPos(int pos) {
        return getAdapter().getItemId(pos);
    }

    /**
     * Throws ClassCastException if the adapter is of any other type.
     */
    private ShortcutAdapter getAdapterInterface() {
       return (ShortcutAdapter) this.getAdapter();
    }

    private void handleScroll(float eventX, float eventY) {
        // Scrolls only when the items exceed the 12 that fit. Holding the pointer within 100
        // pixels of the top or bottom edge scrolls 100 pixels per location event; the second
        // argument of smoothScrollBy is the duration, here 0.
        if (getAdapter().getCount() > (GRIDVIEW_MAX_ROWS * GRIDVIEW_NUM_COLUMNS)) {
            if (eventY < GRIDVIEW_SCROLL_BOUND) {
                smoothScrollBy(-GRIDVIEW_SCROLL_BOUND,0);
            } else if (eventY > (getHeight() - GRIDVIEW_SCROLL_BOUND)) {
                smoothScrollBy(GRIDVIEW_SCROLL_BOUND,0);
            }
        }
    }

    /*
     *
     * Set the listener that reorder gridview items.
     */
    public void setGridItemReorderListener(OnGridItemReorderListener onGridItemReorderListener) {
        mGridItemReorderListener = onGridItemReorderListener;
    }

    public void setDragCallback(DragStatusCallback callback) {
        mDragCallback = callback;
    }

    /**
     * Each method is called after the grid's own handling of the matching event, with the same
     * view and event. onDragRejected fires only when the item named "Shortcut" enters the grid.
     */
    public interface DragStatusCallback {
        public void onDragStarted(View view, DragEvent event);
        public void onDragEntered(View view, DragEvent event);
        public void onDragExited(View view, DragEvent event);
        public void onDragLocation(View view, DragEvent event);
        public void onDragEnded(View view, DragEvent event);
        public void onDragDropped(View view, DragEvent event);
        public void onDragRejected(View view, DragEvent event);
    }

    /*
     * Local drag listener
     * The local drag listener is in charge of handling the reordering
     * - gets the dragged item to the correct position ( re-positioning)
     * - updates the items in the app shortcuts list
     */
    private OnDragListener mLocalOnDragListener = new OnDragListener() {

        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Every drag reaching this grid must carry an OrganizedAppsItem as its local state, or
            // the cast throws.
            OrganizedAppsItem appsItem = (OrganizedAppsItem) event.getLocalState();

            boolean isDragFromHomeList = !appsItem.isFromShortcutTray;
            float eventX = event.getX();
            float eventY = event.getY();

            // The item named "Shortcut" is never reordered: all its events are ignored except
            // entry, which shows a warning toast and reports the rejection.
            if (appsItem.app_name.equals("Shortcut")) {
                if (event.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
                    Toast.makeText(
                            getContext(),
                            getContext().getString(AppResources.string.wardrobe_description_organize_app_reject_dragging_warning2),
                            300).show();
                    if (mDragCallback != null) {
                        mDragCallback.onDragRejected(view, event);
                    }
                }
            } else {
               switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    if (DEBUG) Logger.debug(TAG, "ACTION_DRAG_STARTED isDragFromHomeList = " + isDragFromHomeList);

                    if (isDragFromHomeList) {
                        setupItemBoundsTable();
                        int posInList = getItemPosByName(appsItem.app_name);
                        mFloatingItemAdapterId = getAdapterItemIdByPos(posInList);

                        // Subtracting the first visible position turns the adapter position into a
                        // child index. Hiding the cell leaves only the drag shadow in view.
                        View draggedView = getChildAt(posInList - getFirstVisiblePosition());
                        if (draggedView != null) {
                            draggedView.setVisibility(View.INVISIBLE);
                        }
                    } else { // isDragFromHomeList = false, drag from shortcut tray to organized app
                        setupItemBoundsTable();
                         int posInList = getItemPosByName(appsItem.app_name);
                          mFloatingItemAdapterId = getAdapterItemIdByPos(posInList);

                        View draggedView = getChildAt(posInList - getFirstVisiblePosition());
                        if (draggedView != null) {
                            draggedView.setVisibility(View.INVISIBLE);
                        }
                    }

                    if (mDragCallback != null) {
                        mDragCallback.onDragStarted(view, event);
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                	if (DEBUG) Logger.debug(TAG, "ACTION_DRAG_ENTERED");
                    if (mDragCallback != null) {
                        mDragCallback.onDragEntered(view, event);
                    }
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                	if (DEBUG) Logger.debug(TAG, "ACTION_DRAG_EXITED");

                    // Leaving the grid sends the floating item to the end.
                    setupReorderAnimationForExit();
                    if (mDragCallback != null) {
                        mDragCallback.onDragExited(view, event);
                    }
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    if (DEBUG) Logger.debug(TAG, "ACTION_DRAG_LOCATION");

                    // The non-floating list is rebuilt on every location event, so items scrolled
                    // into view become targets.
                    updateNonFloatingItemList(mFloatingItemAdapterId);
                    setupReorderAnimation(event);
                    handleScroll(eventX, eventY);

                    if (mDragCallback != null) {
                        mDragCallback.onDragLocation(view, event);
                    }

                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                	if (DEBUG) Logger.debug(TAG, "ACTION_DRAG_EXITED");
                    // Child views are made visible again in onLayout
                    mShowAllChild = true;
                    // An empty list means no target can match until the next drag rebuilds it.
                    mNonFloatingItemList.clear();
                    if (mDragCallback != null) {
                        mDragCallback.onDragEnded(view, event);
                    }
                    break;

                case DragEvent.ACTION_DROP:
                	if (DEBUG) Logger.debug(TAG, "ACTION_DROP");

                    // Shows the floating cell at whatever slot it occupies after the last reorder.
                    View draggedView = getChildViewByAdapterId(mFloatingItemAdapterId);
                    if (draggedView != null) {
                        draggedView.setVisibility(View.VISIBLE);
                    }
                    mNonFloatingItemList.clear();
                    if (mDragCallback!=null) {
                        mDragCallback.onDragDropped(view, event);
                    }
                    break;
                }
            }

            // Returning true, above all for ACTION_DRAG_STARTED, keeps Android delivering the rest
            // of the drag's events to this view.
            return true;
        }
        };

    public void requestShowAllChild() {
        this.mShowAllChild = true;
    }

    /**
     * Takes a child index, not an adapter position; it is applied by the next layout.
     */
    public void requestInvisibleChildView(int position) {
        mInvisiblePos = position;
    }

    /**
     * Runs after super.onLayout so the children exist. Showing all comes before hiding, so a
     * pending hide request wins when both are set in the same pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (DEBUG) Logger.debug(TAG, "onLayout() mInvisiblePos = " + mInvisiblePos);
        if (DEBUG) Logger.debug(TAG, "onLayout() mShowAllChild = " + mShowAllChild);

        if (mShowAllChild) {
            showAllChildView();
        }

        mShowAllChild = false;

        if (mInvisiblePos != INVALID_INDEX) {
            View view = getChildAt(mInvisiblePos);
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
                mInvisiblePos = INVALID_INDEX;
            }
        }
    }

    public void showAllChildView() {
        // Loops up to the item count, but getChildAt returns null beyond the child count, so only
        // existing children change. Only INVISIBLE children change; GONE ones are left alone.
        for (int index = 0; index < this.getCount(); index++) {
            View view = getChildAt(index);

            if (DEBUG && view != null) {
                Logger.debug(TAG, "showAllChildView() child view " + index + " visibility = " + view.getVisibility());
            }
            if (view != null && view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        if (DEBUG) {
            Logger.debug(TAG, "showAllChild() number of child-views is " + this.getCount());
        }
    }

    public void toggleDEBUG() {
        DEBUG = !DEBUG;
    }
}
