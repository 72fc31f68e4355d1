/*
 * Assigns a log body holder's time and value text views from the views with matching ids under the
 * source, and reset sets both back to null.
 */
package com.ua.telrovik.logworkout.adapter;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class LogListAdapter$BodyViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final LogListAdapter.BodyViewHolder target, Object source)
    {
        target.timeText = (android.widget.TextView) finder.findRequiredView(source, R.id.log_time, "field 'timeText'");
        target.valueText = (android.widget.TextView) finder.findRequiredView(source, R.id.log_value, "field 'valueText'");
    }

    public static void reset(LogListAdapter.BodyViewHolder target)
    {
        target.timeText = null;
        target.valueText = null;
    }
}
