package com.ua.telrovik.logworkout.widgets;

/**
 * Told by SoftKeyboardChangeLayout when the soft keyboard opens or closes.
 */
public interface KeyboardVisibilityListener {

    void onSoftKeyboardVisibilityChanged(boolean isOpen);
}
