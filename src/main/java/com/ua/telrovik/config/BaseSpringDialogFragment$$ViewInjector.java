/*
 * Binds the spring dialog layout's views into BaseSpringDialogFragment fields and wires three
 * click handlers to the fragment's dismiss methods. inject must run once the layout has been
 * inflated, and reset clears the stored view references afterwards.
 */
package com.ua.telrovik.config;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class BaseSpringDialogFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final BaseSpringDialogFragment target, Object source)
    {
        android.view.View view;
        // findRequiredView throws when the id is missing from the layout, so every view bound here
        // must exist in the inflated layout.
        target.mScrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.spring_dialog_scrollview, "field \'mScrollView\'");
        view = finder.findRequiredView(source, R.id.spring_dialog_top_dummy_view, "field \'mTopDummyView\' and method \'scrollViewTopOnClicked\'");
        target.mTopDummyView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap calls scrollViewTopOnClicked only once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener()
            {
                @Override public void doClick(
                    android.view.View p0)
                {
                    target.scrollViewTopOnClicked();
                }
            });
        view = finder.findRequiredView(source, R.id.spring_dialog_bottom_dummy_view, "field \'mBottomDummyView\' and method \'scrollViewBottomOnClicked\'");
        target.mBottomDummyView = view;
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener()
            {
                @Override public void doClick(
                    android.view.View p0)
                {
                    target.scrollViewBottomOnClicked();
                }
            });
        target.mContentContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.spring_dialog_content_container, "field \'mContentContainer\'");
        // The outer container is only given a click handler and is never stored, which is why
        // reset does not clear it.
        view = finder.findRequiredView(source, R.id.spring_dialog_container, "method \'scrollViewContainerOnClicked\'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener()
            {
                @Override public void doClick(
                    android.view.View p0)
                {
                    target.scrollViewContainerOnClicked();
                }
            });
    }

    /**
     * Nulls only the four stored view fields, so the fragment stops holding views once they are
     * discarded.
     */
    public static void reset(BaseSpringDialogFragment target)
    {
        target.mScrollView = null;
        target.mTopDummyView = null;
        target.mBottomDummyView = null;
        target.mContentContainer = null;
    }
}
