package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;

import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;

/**
 * Makes Calypso dialogs from a CalypsoDialogBuilder. Each button click goes to the listener with
 * its DialogInterface.BUTTON_ value; a dialog that is cancelled tells the cancel listener.
 */
public final class CalypsoDialogs {

    private CalypsoDialogs() {
    }

    public static AlertDialog createDialog(Context context, CalypsoDialogBuilder params,
            DialogInterface.OnClickListener listener) {
        return createDialog(context, params, listener, null);
    }

    public static AlertDialog createDialog(Context context, CalypsoDialogBuilder params,
            DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        return builder(context, params, listener, cancelListener).create();
    }

    private static AlertDialog.Builder builder(Context context, CalypsoDialogBuilder params,
            DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence title = params.getTitle(context);
        if (title != null) {
            builder.setTitle(title);
        }
        CharSequence message = params.getMessage(context);
        if (message != null) {
            builder.setMessage(message);
        }
        CharSequence positive = params.getPositiveText(context);
        if (positive != null) {
            builder.setPositiveButton(positive, listener);
        }
        CharSequence negative = params.getNegativeText(context);
        if (negative != null) {
            builder.setNegativeButton(negative, listener);
        }
        builder.setCancelable(params.isCancelable());
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        return builder;
    }

    /**
     * A dialog that lists the builder's adapter. Item clicks go to the listener when it is also an
     * AdapterView.OnItemClickListener, and leave the dialog open.
     */
    public static AlertDialog createListDialog(Context context, CalypsoDialogBuilder params,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = builder(context, params, listener, null);
        if (params.getAdapter() == null) {
            return builder.create();
        }
        // The dialog's own list, so that getListView() gives it to the caller.
        AlertDialog dialog = builder.setAdapter(params.getAdapter(), null).create();
        if (listener instanceof AdapterView.OnItemClickListener) {
            dialog.getListView().setOnItemClickListener((AdapterView.OnItemClickListener) listener);
        }
        return dialog;
    }
}
