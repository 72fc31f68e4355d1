/*
 * Dashboard list view that fans one framework scroll listener out to many. Construction injects
 * the view from the application's object graph, installs the listener returned by
 * getMergeScrollListener, and adds an InfiniteScrollListener to scrollListeners.
 * isFetchingNextPage and paginationListener hold the page-loading state.
 */
package com.ua.telrovik.dashboard.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ua.telrovik.config.BaseApplication;

import java.util.List;
import java.util.Vector;

public class DashboardListView extends ListView {

    /**
     * A Vector, so adds and removes are synchronized. Duplicates are allowed, and each add is a
     * separate entry.
     */
    List<OnScrollListener> scrollListeners = new Vector<OnScrollListener>();
    PaginationScrollListener paginationListener;
    protected boolean isFetchingNextPage;

    public DashboardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DashboardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
        setOnScrollListener(getMergeScrollListener());
        /* Init our infinite scroll detection. */
        addScrollListener(new InfiniteScrollListener(this));
    }

    public void setIsFetchingNextFeedPage(boolean isFetching){
        this.isFetchingNextPage = isFetching;
    }

    @Override
    @Deprecated
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Subclasses may override this to supply another listener. It runs during the superclass
     * constructor, before a subclass's own field initializers have run.
     */
    protected OnScrollListener getMergeScrollListener() {
        return new MergeScrollListener(this);
    }

    public void addScrollListener(OnScrollListener scrollListener) {
        scrollListeners.add(scrollListener);
    }

    public void removeScrollListener(OnScrollListener scrollListener) {
        // remove drops only the first matching entry, so a listener added twice stays registered
        // once.
        if (scrollListeners.contains(scrollListener)) {
            scrollListeners.remove(scrollListener);
        }
    }

    public void setPaginationScrollListener(PaginationScrollListener scrollListener) {
        this.paginationListener = scrollListener;
    }

    /**
     * Told when the list is scrolled near its end and no next page is being fetched.
     */
    public interface PaginationScrollListener {
        void onPaginationScroll();
    }
}
