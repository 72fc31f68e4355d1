/*
 * Stand-in for the wearable support library's GridViewPager (not served): shows one page of a
 * GridPagerAdapter at a time; a horizontal swipe moves between columns, a vertical one between
 * rows.
 */
package android.support.wearable.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends FrameLayout {

    private GridPagerAdapter adapter;
    private int row;
    private int column;
    private int rowMargin;
    private int columnMargin;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(row, column, false);
        }
    };

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    setCurrentItem(row, column + (velocityX < 0 ? 1 : -1), true);
                } else {
                    setCurrentItem(row + (velocityY < 0 ? 1 : -1), column, true);
                }
                return true;
            }
        });
    }

    public void setAdapter(GridPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        row = 0;
        column = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            setCurrentItem(0, 0, false);
        }
    }

    public GridPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int row, int column, boolean smoothScroll) {
        if (adapter == null || adapter.getRowCount() == 0) {
            return;
        }
        int newRow = Math.max(0, Math.min(row, adapter.getRowCount() - 1));
        int columns = adapter.getColumnCount(newRow);
        if (columns == 0) {
            return;
        }
        int newColumn = Math.max(0, Math.min(column, columns - 1));
        this.row = newRow;
        this.column = newColumn;
        adapter.showPage(this, newRow, newColumn);
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(newRow, newColumn);
        }
    }

    public int getCurrentRow() {
        return row;
    }

    public int getCurrentColumn() {
        return column;
    }

    public void setPageMargins(int rowMarginPx, int columnMarginPx) {
        rowMargin = rowMarginPx;
        columnMargin = columnMarginPx;
        setPadding(columnMargin / 2, rowMargin / 2, columnMargin / 2, rowMargin / 2);
    }

    void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    interface OnPageChangeListener {
        void onPageSelected(int row, int column);
    }
}
