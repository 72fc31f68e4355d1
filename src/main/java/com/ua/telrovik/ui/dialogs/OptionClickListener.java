package com.ua.telrovik.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an option tells the picker's listener, if one is set, and closes the picker.
 */
class OptionClickListener implements AdapterView.OnItemClickListener {

    private final GenericPickerDialog dialog;

    OptionClickListener(GenericPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.pickerListener != null) {
            dialog.pickerListener.onItemPicked(position);
        }
        dialog.dismiss();
    }
}
