/*
 * Assigns a log footer holder's add-new text view by id from the source, and reset sets it back to
 * null.
 */
package com.ua.telrovik.logworkout.adapter;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class LogListAdapter$FooterViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final LogListAdapter.FooterViewHolder target, Object source)
    {
        target.addNew = (android.widget.TextView) finder.findRequiredView(source, R.id.log_add_new, "field 'addNew'");
    }

    public static void reset(LogListAdapter.FooterViewHolder target)
    {
        target.addNew = null;
    }
}
