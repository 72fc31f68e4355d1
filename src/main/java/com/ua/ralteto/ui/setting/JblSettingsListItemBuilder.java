package com.ua.ralteto.ui.setting;

import com.ua.dalnelia.ui.setting.SettingsListItem;

public class JblSettingsListItemBuilder extends SettingsListItem.Builder<JblSettingsListItemBuilder> {

    String key;
    String title;
    int descriptionResId;

    /** A title given as text, shown in place of the title string. */
    public JblSettingsListItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public JblSettingsListItemBuilder setDescriptionStringId(int descriptionResId) {
        this.descriptionResId = descriptionResId;
        return this;
    }

    @Override
    public JblSettingsListItem build() {
        key = getIdentifier();
        return new JblSettingsListItem(this);
    }
}
