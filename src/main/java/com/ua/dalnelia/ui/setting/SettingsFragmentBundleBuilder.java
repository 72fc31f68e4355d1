package com.ua.dalnelia.ui.setting;

import android.os.Bundle;

import com.ua.dalnelia.ui.UiFragmentBundleBuilder;

import java.util.ArrayList;

/** The arguments of a settings list fragment: its identifier, title and rows. */
public class SettingsFragmentBundleBuilder extends UiFragmentBundleBuilder {

    public static final String SETTINGS_ITEMS = "settingsItems";

    private final ArrayList<SettingsListItem> items = new ArrayList<>();

    @Override
    public SettingsFragmentBundleBuilder setIdentifier(String identifier) {
        super.setIdentifier(identifier);
        return this;
    }

    @Override
    public SettingsFragmentBundleBuilder setTitleStringId(int titleId) {
        super.setTitleStringId(titleId);
        return this;
    }

    public SettingsFragmentBundleBuilder addSettingsItem(SettingsListItem item) {
        items.add(item);
        return this;
    }

    @Override
    protected Bundle parseBuilder() {
        Bundle bundle = super.parseBuilder();
        bundle.putParcelableArrayList(SETTINGS_ITEMS, items);
        return bundle;
    }
}
