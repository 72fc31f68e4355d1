/*
 * Stand-in for the wearable support library's WearableListView (not served): a vertical
 * RecyclerView whose tapped item goes to the ClickListener, and whose item nearest the centre is
 * told so (OnCenterProximityListener) as the list lays out and scrolls.
 */
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class WearableListView extends RecyclerView {

    private ClickListener clickListener;
    private boolean greedyTouchMode;
    private View centerView;

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
                if (taps.onTouchEvent(event) && clickListener != null) {
                    View child = findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        clickListener.onClick((ViewHolder) getChildViewHolder(child));
                    } else if (getChildCount() == 0 || event.getY() < getChildAt(0).getTop()) {
                        clickListener.onTopEmptyRegionClick();
                    }
                }
                return false;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateCenter();
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /** In greedy mode the list keeps vertical drags from its parent. */
    public void setGreedyTouchMode(boolean greedy) {
        greedyTouchMode = greedy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (greedyTouchMode && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCenter();
    }

    private void updateCenter() {
        float center = getHeight() / 2f;
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        if (nearest == centerView) {
            return;
        }
        if (centerView instanceof OnCenterProximityListener) {
            ((OnCenterProximityListener) centerView).onNonCenterPosition(true);
        }
        centerView = nearest;
        if (nearest instanceof OnCenterProximityListener) {
            ((OnCenterProximityListener) nearest).onCenterPosition(true);
        }
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        void onTopEmptyRegionClick();
    }

    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }
}
