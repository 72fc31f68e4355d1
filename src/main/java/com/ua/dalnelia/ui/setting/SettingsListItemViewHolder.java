package com.ua.dalnelia.ui.setting;

import android.support.annotation.IdRes;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ua.dalnelia.ui.R;

/**
 * Settings holder for the items in a list view.
 * 
 * @hide
 */
public class SettingsListItemViewHolder extends SettingsListViewHolder {
    
    /**
     * Constructor.
     *
     * @param view (View) the view representing this list item.
     * @param callback (SettingsListAdapterCallback) callback to notify adapter when a switchable item is clicked.
     */
    public SettingsListItemViewHolder(View view, SettingsListAdapterCallback callback) {
        super(view, callback);
    }

    /**
     * Saves the item and does any initial setup.
     *
     * @param listItem (SettingsListItem) that parameterizes this display's items.  See @SettingsListItem.
     */
    @Override
    public void setItem(SettingsListItem listItem) {
        // The superclass must store the item first, because setupListItem reads listItem.
        super.setItem(listItem);
        setupListItem();
    }
    
    @Override
    protected View.OnClickListener getOnClickListener() {
        return super.getOnClickListener();
    }
    
    /**
     * Helper for setting up a list item.  See @{SettingsListItem}
     */
    protected void setupListItem() {

        // Title.
        if (listItem.getTitleId() != 0) {
            // The title view id depends on the item type, and the null check skips layouts that
            // have no such view.
            TextView text = (TextView) this.view.findViewById(getViewTitleId());
            if (text != null) {
                // A zero title id means no title. Views are only made visible here.
                text.setText(listItem.getTitleId());
                text.setVisibility(View.VISIBLE);
            }
        }

        // Sub-Title.
        if (listItem.getSubtitleId() != 0) {
            // The subtitle is looked up by the switch layout's id for every item type. Layouts
            // without it are skipped by the null check.
            TextView text = (TextView) this.view.findViewById(R.id.settings_list_switch_subtitle);
            if (text != null) {
                text.setText(listItem.getSubtitleId());
                text.setVisibility(View.VISIBLE);
            }
        } else {
            TextView text = (TextView) this.view.findViewById(R.id.settings_list_switch_subtitle);
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        }

        // Switch Item.
        if (listItem.isSwitchEnabled()) {
            SwitchCompat switchView = (SwitchCompat) this.view.findViewById(R.id.settings_list_item_switch);
            if (switchView != null) {

                // Initial.
                switchView.setOnCheckedChangeListener(null);
                switchView.setChecked(listItem.getSwitchState());
                // While disconnected the switch is INVISIBLE rather than GONE, so it keeps its
                // layout space.
                switchView.setVisibility((listItem.getConnected()) ? View.VISIBLE : View.INVISIBLE);

                // Click listener.
                switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Switch changes go through the same callback as row clicks, with the
                        // switch passed as the view.
                        if (callback != null) {
                            callback.onSettingsItemClicked(buttonView, listItem);
                        }
                    }
                });
            }
        }

    }

    /**
     * Get the proper text id based on type.
     *
     * @return resource id for TextView containing title string.
     */
    @IdRes
    private int getViewTitleId() {
        
        int id = 0;
        
        // Type 1 is a switch item and type 2 a category header. Any other type leaves the id at 0.
        switch (listItem.getType()) {
            // Switch item.
            case 1:
                id = R.id.settings_list_switch_title;
                break;

            // Category header.
            case 2:
                id = R.id.settings_list_category_title;
                break;
        }
        
        return id;
    }
}
