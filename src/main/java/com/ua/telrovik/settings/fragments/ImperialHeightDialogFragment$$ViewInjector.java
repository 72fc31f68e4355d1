/*
 * Binds the two height pickers by id and attaches the OK button's listener, which wraps the
 * dialog. reset nulls both picker fields.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class ImperialHeightDialogFragment$$ViewInjector {
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment target, Object source) {
        target.mFeetNumberPicker = (NumberPicker) finder.findRequiredView(source, R.id.imperial_height_number_picker_feet, "field 'mFeetNumberPicker'");
        target.mInchesNumberPicker = (NumberPicker) finder.findRequiredView(source, R.id.imperial_height_number_picker_inches, "field 'mInchesNumberPicker'");
        View view;
        
        // The quoted method name only labels the error if the button id is missing.
        view = finder.findRequiredView(source, R.id.imperial_height_number_picker_button, "method 'onOkay'");
        ((android.view.View) view).setOnClickListener(new HeightOkayClickListener(target));
    }

    public static void reset(com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment target) {
        target.mFeetNumberPicker = null;
        target.mInchesNumberPicker = null;
    }
}
