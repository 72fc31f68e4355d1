package com.ua.telrovik.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Shows a MessageDialog over an activity, with the listener that hears its buttons. Nothing is
 * shown over an activity that is finishing, or one without support fragments.
 */
public class DialogHelper {

    static final String TAG = "message_dialog";

    public static void show(Activity activity, MessageDialog dialog, DialogInterface.OnClickListener onClickListener) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        dialog.setOnClickListener(onClickListener);
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, TAG)
                .commitAllowingStateLoss();
    }

    public static void showDialog(Activity activity, MessageDialog dialog, DialogInterface.OnClickListener onClickListener) {
        show(activity, dialog, onClickListener);
    }
}
