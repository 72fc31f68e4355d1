package com.ua.telrovik.dashboard.model;

/**
 * The steps header above a dashboard's activity ring. Only the signed-in user's own header offers
 * sharing; the chevron makes it collapsible.
 */
public class StepsHeaderItem {

    private final String title;
    private int steps;
    private boolean shareHidden;
    private boolean shareEnabled;
    private final boolean collapsible;
    private boolean collapsed;

    public StepsHeaderItem(String title, int steps, boolean isCurrentUser, boolean showChevron) {
        this.title = title;
        this.steps = steps;
        this.shareHidden = !isCurrentUser;
        this.shareEnabled = isCurrentUser;
        this.collapsible = showChevron;
    }

    public String getTitle() {
        return title;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public boolean isShareHidden() {
        return shareHidden;
    }

    public void setShareHidden(boolean shareHidden) {
        this.shareHidden = shareHidden;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
