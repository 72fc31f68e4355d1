package com.ua.telrovik.ui.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.ui.headers.HeaderAdapter;

/**
 * Draws each group's header above the group's first item, and keeps the header of the group at
 * the top of the list pinned there until the next group's header pushes it away.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final HeaderAdapter adapter;
    private RecyclerView.ViewHolder headerHolder;

    public SectionItemDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    /**
     * The header view for an item, bound and measured to the list's width.
     */
    private View header(RecyclerView parent, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.onCreateHeaderViewHolder(parent);
        }
        adapter.onBindHeaderViewHolder(headerHolder, position);
        View view = headerHolder.itemView;
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.measure(width, params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY) : height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.set(0, header(parent, position).getMeasuredHeight(), 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            if (i == 0 || startsGroup(position)) {
                View header = header(parent, position);
                int top = Math.max(0, child.getTop() - header.getMeasuredHeight());
                if (i == 0) {
                    // The pinned header is pushed up by the next group's first item.
                    View next = i + 1 < count ? parent.getChildAt(i + 1) : null;
                    int nextPosition = next == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                        top = Math.min(top, next.getTop() - 2 * header.getMeasuredHeight());
                    }
                }
                canvas.save();
                canvas.translate(0, top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
