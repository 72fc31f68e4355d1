package com.ua.telrovik.onboarding.model;

import java.util.List;

/**
 * An interest in the choose-interests grid. Whether it is chosen is kept in the list of chosen
 * interest ids that the screen reads when the user goes on.
 */
public class InterestItem {
    private final InterestType type;
    private final List<String> selectedIds;

    public InterestItem(InterestType type, List<String> selectedIds) {
        this.type = type;
        this.selectedIds = selectedIds;
    }

    public String getTitle() {
        return type.title;
    }

    public int getImageResId() {
        return type.imageResId;
    }

    public boolean isSelected() {
        return selectedIds.contains(type.id);
    }

    public void setSelected(boolean selected) {
        selectedIds.remove(type.id);
        if (selected) {
            selectedIds.add(type.id);
        }
    }
}
