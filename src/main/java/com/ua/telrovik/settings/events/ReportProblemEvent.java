package com.ua.telrovik.settings.events;

/**
 * Posted when the user picks what to report a problem about: the band or the app.
 */
public class ReportProblemEvent {

    public enum ProblemType {
        REPORT_CALYPSO_PROBLEM,
        REPORT_UAR_PROBLEM
    }

    private final ProblemType problemType;

    public ReportProblemEvent(ProblemType problemType) {
        this.problemType = problemType;
    }

    public ProblemType getProblemType() {
        return problemType;
    }
}
