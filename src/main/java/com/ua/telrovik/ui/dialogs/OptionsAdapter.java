package com.ua.telrovik.ui.dialogs;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The options of a GenericPickerDialog, one text row each.
 */
class OptionsAdapter extends ArrayAdapter<String> {

    OptionsAdapter(GenericPickerDialog dialog, List<String> options) {
        super(dialog.getActivity(), android.R.layout.simple_list_item_1, options);
    }
}
