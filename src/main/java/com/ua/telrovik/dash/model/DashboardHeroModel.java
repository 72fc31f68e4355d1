package com.ua.telrovik.dash.model;

import java.text.DecimalFormat;

/**
 * The daily module's numbers for MyFitnessPal calories: whole calories, grouped, under a hero
 * label of the page's choosing.
 */
public class DashboardHeroModel extends DashboardDetailPageDataItem {

    private static final DecimalFormat decimalFormat = new DecimalFormat("###,###");
    private static final DecimalFormat signedDecimalFormat = new DecimalFormat("+#,###,###;-#");

    /**
     * The label is shown where the daily module shows a page's subtitle.
     */
    public void setHeroLabel(String heroLabel) {
        setSubtitle(heroLabel);
    }

    @Override
    public String getValueText() {
        return decimalFormat.format(getValue());
    }

    @Override
    public String getDeltaText() {
        return signedDecimalFormat.format(getValue() - getPreviousValue());
    }

    @Override
    public String getGoalText() {
        return decimalFormat.format(getGoalValue());
    }
}
