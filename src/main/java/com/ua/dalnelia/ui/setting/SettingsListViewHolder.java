package com.ua.dalnelia.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Settings holder for the items in a listview
 */
public class SettingsListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used to report user actions on the item,
     * IE: user clicks "switch" calls a callback to perform the action needed
     */
    protected SettingsListAdapterCallback callback;

    /**
     * View representing this item within the recyclerview
     */
    protected View view = null;

    /**
     * ListItem containing the data for this view
     */
    protected SettingsListItem listItem;

    /**
     * The callback may be null, in which case clicks are ignored.
     */
    public SettingsListViewHolder(View itemView, SettingsListAdapterCallback callback) {
        super(itemView);

        view = itemView;
        this.callback = callback;
    }

    /**
     * Set the ListItem for this SettingsListItem
     * @param item
     */
    public void setItem(SettingsListItem item) {
        listItem = item;
        // A new listener is installed on every bind. Subclasses change click handling by
        // overriding getOnClickListener.
        view.setOnClickListener(getOnClickListener());
    }

    /**
     * Sets up the onClickListener for this list item.
     * @return onClickListener the listener
     */
    protected View.OnClickListener getOnClickListener() {
        View.OnClickListener onClickListener;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // listItem is read when the click happens, so a rebound holder reports its
                    // latest item.
                    callback.onSettingsItemClicked(v, listItem);
                }
            }
        };

        return onClickListener;
    }

}
