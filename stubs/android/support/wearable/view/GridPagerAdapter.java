/* Stand-in for the wearable support library's GridPagerAdapter (not served): pages in rows and columns. */
package android.support.wearable.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class GridPagerAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** Shows the page at (row, column) in the pager. */
    abstract void showPage(GridViewPager pager, int row, int column);
}
