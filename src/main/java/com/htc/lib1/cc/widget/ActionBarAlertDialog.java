package com.htc.lib1.cc.widget;

/**
 * An alert dialog shown under an action bar. HtcListPreference keeps a listener of this dialog's
 * type; nothing else of the dialog is used.
 */
public class ActionBarAlertDialog {

    /** Told about the dialog's outcome. */
    public interface DialogListener {
    }
}
