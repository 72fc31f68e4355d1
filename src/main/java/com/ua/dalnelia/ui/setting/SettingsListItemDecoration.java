package com.ua.dalnelia.ui.setting;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ua.dalnelia.ui.R;

/**
 * Canvas decoration to hold all drawing functions for settings list items.
 * 
 * @hide
 */
public class SettingsListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One separator drawable serves every row, because its bounds are reset before each draw.
     */
    Drawable line;

    /**
     * Constructor.
     *
     * @param context (Context) required to get drawables.
     */
    public SettingsListItemDecoration(Context context) {
        // Context.getDrawable exists only from API 21, so older devices go through the deprecated
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            line = getDrawableLollipop(context, R.drawable.list_item_separator);
        } else {
            line = getDrawableLessThanLollipop(context, R.drawable.list_item_separator);
        }
    }
    
    /**
     * Wrapper for context call - requires special context function for Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable getDrawableLollipop(Context context, int resId) {
        return context.getDrawable(resId);
    }
    
    /**
     * Wrapper for context call - requires special context function for < Lollipop.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Drawable getDrawableLessThanLollipop(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    /**
     * Draws dividers between items of the RecyclerView objects.  This is called automatically by
     * overriding the onDrawOver function of RecyclerView.ItemDecoration.
     *
     * @param canvas (Canvas) for drawing the line between layout items.
     * @param parent (RecyclerView) to which these list items are generated and added.  Called from Android.
     * @param state (RecyclerView.State) state of the containing RecyclerView.  Called from Android.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list's width inside its horizontal padding, not each child's own
        // width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // A divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, bottom 120, margin 8 and height 2 give bounds 128 to
            // 130. Every visible child gets one, including the last.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + line.getIntrinsicHeight();
            line.setBounds(left, top, right, bottom);
            line.draw(canvas);
        }
    }

}
