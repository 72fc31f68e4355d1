/*
 * Shows the help screen, and each of its three rows posts a HelpEvent carrying its HelpItem on the
 * event bus. The fragment itself does nothing more with a tap; any action belongs to whichever
 * subscriber receives the event.
 */
package com.ua.telrovik.settings.fragments;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.events.HelpEvent;
import com.ua.telrovik.settings.events.HelpItem;

public class HelpFragment extends BaseFragment {

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Help";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @OnClick(R.id.help_report_a_problem)
    protected void onReportAProblemClicked() {
        mEventBus.post(new HelpEvent(HelpItem.REPORT_A_PROBLEM));
    }

    @OnClick(R.id.help_customer_service)
    protected void onCustomerServiceClicked() {
        mEventBus.post(new HelpEvent(HelpItem.CUSTOMER_SERVICE));
    }

    @OnClick(R.id.help_terms_of_service)
    protected void onTermsOfServiceClicked() {
        mEventBus.post(new HelpEvent(HelpItem.TERMS_OF_SERVICE));
    }
}
