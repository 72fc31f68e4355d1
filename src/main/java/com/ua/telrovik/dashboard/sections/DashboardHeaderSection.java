/*
 * Base for dashboard header sections. createSection inflates the subclass layout, lets
 * setupHolders build a view holder from it, then runs updateView once with that holder. mView and
 * mViewHolder stay null until createSection runs, so refreshSection, hideSection and showSection
 * need it to have run first.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.dashboard.views.HeaderSectionType;

public abstract class DashboardHeaderSection<VIEW_HOLDER> {

    protected Context mContext;
    protected View mView;
    protected VIEW_HOLDER mViewHolder;

    public DashboardHeaderSection(Context context) {
        mContext = context;
    }

    public View createSection(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = inflateView(inflater, container);
        updateView(mViewHolder);
        return mView;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view gets layout params suited to the container but is not
        // added to it; the caller must add it.
        View headerView = inflater.inflate(getLayoutId(), container, false);
        mViewHolder = setupHolders(mContext, headerView);
        return headerView;
    }

    public VIEW_HOLDER getViewHolder() {
        return mViewHolder;
    }

    protected abstract int getLayoutId();
    protected abstract VIEW_HOLDER setupHolders(Context context, View view);
    protected abstract void updateView(VIEW_HOLDER viewHolder);
    public abstract HeaderSectionType getHeaderSectionType();

    /**
     * Force refresh the entire Header.
     */
    public void refreshSection() {
        updateView(mViewHolder);
    }

    /**
     * Hide the header section view.
     * @param setInvisible whether we should set {@code View#INVISIBLE} or {@code View#GONE}
     */
    public void hideSection(boolean setInvisible) {
        // true gives INVISIBLE, which keeps the view's space; false gives GONE, which collapses
        // it.
        mView.setVisibility(setInvisible ? View.INVISIBLE : View.GONE);
    }

    /**
     * Show the header section view with {@code Visibility.VISIBLE}
     */
    public void showSection() {
        mView.setVisibility(View.VISIBLE);
    }

}
