package com.ua.telrovik.dashboard.fragments;

/**
 * Hears that the height and weight dialog was dismissed.
 */
public interface DialogDismissListener {

    void onDismissed();
}
