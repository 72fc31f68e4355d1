/*
 * Binds the device item holder's single text view from a source view, and reset clears that
 * reference.
 */
package com.ua.telrovik.onboarding.items;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class OnboardingDeviceItemViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, OnboardingDeviceItemViewHolder target, Object source) {


        target.textView = (TextView) finder.findRequiredView(source, R.id.item_text, "field 'textView'");

    }

    public static void reset(OnboardingDeviceItemViewHolder target) {


        target.textView = null;

    }
}
