/*
 * Help screen offering two problem reports; each button posts a ReportProblemEvent with its
 * problem type on the event bus for a subscriber to handle.
 */
package com.ua.telrovik.settings.fragments;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.events.ReportProblemEvent;

public class ReportProblemChooserFragment extends BaseFragment {
    /**
     * Public key string naming this chooser screen.
     */
    public static String reportProblemChooserKey = "help_report_problem_chooser";

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Help";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_report_problem_chooser;
    }

    @OnClick(R.id.help_report_a_problem_calypso)
    protected void onReportProblemWithCalypso() {
        // Posts the Calypso problem type.
        mEventBus.post(new ReportProblemEvent(ReportProblemEvent.ProblemType.REPORT_CALYPSO_PROBLEM));
    }

    @OnClick(R.id.help_report_a_problem_record)
    protected void onReportProblemWithRecord() {
        // Posts the UAR problem type.
        mEventBus.post(new ReportProblemEvent(ReportProblemEvent.ProblemType.REPORT_UAR_PROBLEM));
    }
}
