/*
 * Wires the three help rows to the fragment's click handlers, each through a listener that wraps
 * the fragment. findRequiredView fails if any of the three ids is missing.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class HelpFragment$$ViewInjector {
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.HelpFragment target, Object source) {
        View view;
        
        view = finder.findRequiredView(source, R.id.help_report_a_problem, "method 'onReportAProblemClicked'");
        ((android.view.View) view).setOnClickListener(new ReportAProblemClickListener(target));
        view = finder.findRequiredView(source, R.id.help_customer_service, "method 'onCustomerServiceClicked'");
        ((android.view.View) view).setOnClickListener(new CustomerServiceClickListener(target));
        view = finder.findRequiredView(source, R.id.help_terms_of_service, "method 'onTermsOfServiceClicked'");
        ((android.view.View) view).setOnClickListener(new TermsOfServiceClickListener(target));
    }

    /**
     * Empty, because no view fields are stored by inject.
     */
    public static void reset(com.ua.telrovik.settings.fragments.HelpFragment target) {
    }
}
