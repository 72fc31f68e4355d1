/*
 * Binds the heart rate settings layout to its fragment. inject stores seven views by id and
 * attaches one click listener to the auto-calculate row. reset nulls those seven fields again.
 * findRequiredView fails when an id is absent from source.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.TextView;

public class HeartRateSettingsFragment$$ViewInjector {
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.HeartRateSettingsFragment target, Object source) {
        target.autocalculate = (CheckBox) finder.findRequiredView(source, R.id.heartrate_autocalculate, "field 'autocalculate'");
        target.autoMaxHR = (LinearLayout) finder.findRequiredView(source, R.id.auto_max_heartrate, "field 'autoMaxHR'");
        target.manualMaxHR = (RelativeLayout) finder.findRequiredView(source, R.id.manual_max_heartrate, "field 'manualMaxHR'");
        target.maxHRAutoValue = (TextView) finder.findRequiredView(source, R.id.heartrate_maxvalue, "field 'maxHRAutoValue'");
        target.maxHRManualValue = (TextView) finder.findRequiredView(source, R.id.hr_manual_setting, "field 'maxHRManualValue'");
        // This LogListView is the scrolling dial on which the fragment sets and scrolls to the max
        // heart rate.
        target.heartRateDial = (LogListView) finder.findRequiredView(source, R.id.heartrate_dial, "field 'heartRateDial'");
        target.heartRateSlidInHelper = (ImageView) finder.findRequiredView(source, R.id.heartrate_slide_in_helper, "field 'heartRateSlidInHelper'");
        View view;
        
        // The quoted method name only labels the error for a missing id; the
        // AutoCalculateClickListener holds the fragment.
        view = finder.findRequiredView(source, R.id.heartrate_autocalculate_layer, "method 'onClicked'");
        ((android.view.View) view).setOnClickListener(new AutoCalculateClickListener(target));
    }

    /**
     * Listeners attached in inject are not removed here.
     */
    public static void reset(com.ua.telrovik.settings.fragments.HeartRateSettingsFragment target) {
        target.autocalculate = null;
        target.autoMaxHR = null;
        target.manualMaxHR = null;
        target.maxHRAutoValue = null;
        target.maxHRManualValue = null;
        target.heartRateDial = null;
        target.heartRateSlidInHelper = null;
    }
}
