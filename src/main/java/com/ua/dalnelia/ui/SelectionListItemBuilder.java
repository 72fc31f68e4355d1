package com.ua.dalnelia.ui;

public class SelectionListItemBuilder {

    private String identifier;
    private int titleStringId;

    public SelectionListItemBuilder setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public SelectionListItemBuilder setTitleStringId(int titleStringId) {
        this.titleStringId = titleStringId;
        return this;
    }

    public SelectionListItem build() {
        return new SelectionListItem(identifier, titleStringId);
    }
}
