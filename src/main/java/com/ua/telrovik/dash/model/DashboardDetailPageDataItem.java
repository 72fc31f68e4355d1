/*
 * The base model for one dashboard detail page, holding the current, previous and goal values,
 * title, subtitle, actigraphy and a no-data flag. Subclasses decide how the value, delta and goal
 * become text. Callers fill it through the setters before asking for any text; unset numbers read
 * as zero.
 */
package com.ua.telrovik.dash.model;

import com.ua.telrovik.data.actigraphycache.model.Actigraphy;

public abstract class DashboardDetailPageDataItem {

    private double value;
    private String title;
    private String subtitle;
    private double previousValue;
    private double goalValue;
    private Actigraphy actigraphy;
    /**
     * Protected so subclasses can test it directly in their text methods; false by default,
     * meaning the values are treated as present.
     */
    protected boolean noData;

    public double getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public double getPreviousValue() {
        return previousValue;
    }

    public double getGoalValue() {
        return goalValue;
    }

    public Actigraphy getActigraphy() {
        return actigraphy;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPreviousValue(double previousValue) {
        this.previousValue = previousValue;
    }

    public void setGoalValue(double goalValue) {
        this.goalValue = goalValue;
    }

    public void setActigraphy(Actigraphy actigraphy) {
        this.actigraphy = actigraphy;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public boolean isNoData() {
        return noData;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Each subclass chooses its own number format and unit handling for these three texts, using
     * the stored value, previous value and goal.
     */
    public abstract String getValueText();
    public abstract String getDeltaText();
    public abstract String getGoalText();
}
