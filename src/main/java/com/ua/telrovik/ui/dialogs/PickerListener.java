package com.ua.telrovik.ui.dialogs;

/**
 * Told which option of a GenericPickerDialog the user picked, by its position.
 */
public interface PickerListener {

    void onItemPicked(int position);
}
