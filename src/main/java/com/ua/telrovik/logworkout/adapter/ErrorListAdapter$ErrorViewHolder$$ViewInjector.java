/*
 * Fills each view field of an error-row holder with the view that has the matching id under a
 * source, and clears those fields again on reset.
 */
package com.ua.telrovik.logworkout.adapter;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ErrorListAdapter$ErrorViewHolder$$ViewInjector
{
    /**
     * findRequiredView looks each id up under source, and the quoted field name is used in its
     * error when the id is missing; each cast fails if the layout puts a different view class at
     * that id.
     */
    public static void inject(ButterKnife.Finder finder, final ErrorListAdapter.ErrorViewHolder target, Object source)
    {
        target.errorIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.error_icon, "field 'errorIcon'");
        target.loadingIcon = (com.ua.telrovik.ui.widget.ProgressBar) finder.findRequiredView(source, R.id.loading_error, "field 'loadingIcon'");
        target.dismissError = (android.widget.ImageView) finder.findRequiredView(source, R.id.dismiss_error, "field 'dismissError'");
        target.errorTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.error_title, "field 'errorTitle'");
        target.errorDescription = (android.widget.TextView) finder.findRequiredView(source, R.id.error_description, "field 'errorDescription'");
        target.retry = (com.ua.telrovik.ui.widget.Button) finder.findRequiredView(source, R.id.retry, "field 'retry'");
    }

    /**
     * Sets every field that inject assigned back to null, so the holder stops referencing the
     * row's views.
     */
    public static void reset(ErrorListAdapter.ErrorViewHolder target)
    {
        target.errorIcon = null;
        target.loadingIcon = null;
        target.dismissError = null;
        target.errorTitle = null;
        target.errorDescription = null;
        target.retry = null;
    }
}
