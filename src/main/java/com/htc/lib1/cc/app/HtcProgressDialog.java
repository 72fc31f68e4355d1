package com.htc.lib1.cc.app;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * HTC's progress dialog: a spinner or a bar with a message, as the platform's progress dialog
 * draws it.
 */
public class HtcProgressDialog extends ProgressDialog {

    public HtcProgressDialog(Context context) {
        super(context);
    }
}
