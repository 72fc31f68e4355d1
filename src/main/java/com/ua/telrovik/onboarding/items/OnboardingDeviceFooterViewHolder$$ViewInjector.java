/*
 * Binds the footer view holder's title and description text views from a source view, and reset
 * clears both references.
 */
package com.ua.telrovik.onboarding.items;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class OnboardingDeviceFooterViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, OnboardingDeviceFooterViewHolder target, Object source) {


        // findRequiredView fails with the quoted description when the id is absent, so both fields
        // are non-null after inject returns.
        target.footerTitleView = (TextView) finder.findRequiredView(source, R.id.footer_item_title, "field 'footerTitleView'");
        target.footerTextView = (TextView) finder.findRequiredView(source, R.id.footer_item_description, "field 'footerTextView'");

    }

    public static void reset(OnboardingDeviceFooterViewHolder target) {


        target.footerTitleView = null;
        target.footerTextView = null;

    }
}
