package com.ua.telrovik.ui.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under every item of a list but the last, with insets at both ends.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int leftInset;
    private final int rightInset;
    private final float offset;

    DividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        height = builder.height;
        leftInset = builder.leftInset;
        rightInset = builder.rightInset;
        offset = builder.offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            float top = child.getBottom() + child.getTranslationY() + offset;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    /**
     * Sizes and colors are given as resources; the divider is one pixel high by default.
     */
    public static class Builder {
        private final Context context;
        private int height = 1;
        private int leftInset;
        private int rightInset;
        private int color = 0xffcccccc;
        private float offset;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder heightRes(int dimenRes) {
            height = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setHeightRes(int dimenRes) {
            return heightRes(dimenRes);
        }

        public Builder leftInsetRes(int dimenRes) {
            leftInset = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setLeftInsetRes(int dimenRes) {
            return leftInsetRes(dimenRes);
        }

        public Builder rightInsetRes(int dimenRes) {
            rightInset = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setRightInsetRes(int dimenRes) {
            return rightInsetRes(dimenRes);
        }

        public Builder colorRes(int colorRes) {
            color = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setColorRes(int colorRes) {
            return colorRes(colorRes);
        }

        public Builder setColor(int colorRes) {
            return colorRes(colorRes);
        }

        /**
         * Moves the divider down from the item's bottom edge by this many pixels.
         */
        public Builder offset(float offset) {
            this.offset = offset;
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }
}
